/*
 * Link click listener that holds the SystemNotifyAdapter whose bound rows create it.
 */
package app.mine.adapter;

import app.call.util.SpanClickListener;

public class NotifyLinkListener implements SpanClickListener {
    public final SystemNotifyAdapter host;

    public NotifyLinkListener(SystemNotifyAdapter adapter) {
        this.host = adapter;
    }

}
