/*
 * Empty marker interface; VipLinkSpan casts its listener to NotifyLinkListener.
 */
package app.call.util;

public interface SpanClickListener {
    }
