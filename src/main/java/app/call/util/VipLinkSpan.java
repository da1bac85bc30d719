/*
 * ClickableSpan around a URLSpan: a click opens VipActivity2 only when a listener is set and the
 * URL equals "vip" ignoring case. The listener must be a NotifyLinkListener, whose host supplies
 * the activity.
 */
package app.call.util;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;


import app.mine.adapter.NotifyLinkListener;
import app.shop.ui.VipActivity2;

public class VipLinkSpan extends ClickableSpan {
    public final URLSpan span;
    public final SpanClickListener listener;

    public VipLinkSpan(SpanClickListener spanClickListener, URLSpan uRLSpan) {
        this.listener = spanClickListener;
        this.span = uRLSpan;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            String url = span.getURL();
            NotifyLinkListener linkListener = (NotifyLinkListener) listener;
            // Any other URL is ignored, so the click does nothing.
            if ("vip".equalsIgnoreCase(url)) {
                VipActivity2.start(linkListener.host.getHostActivity());
            }
        }
    }
}
