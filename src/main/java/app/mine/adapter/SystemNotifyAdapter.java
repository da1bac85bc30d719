/*
 * Renders system notices whose text is HTML. Each bound row parses its label, trims trailing
 * newlines and swaps every URLSpan for a VipLinkSpan. That span carries the original span and a
 * NotifyLinkListener pointing back at this adapter, and getHostActivity gives the listener the
 * adapter's context.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.call.util.CallUtils;
import app.call.util.VipLinkSpan;
import app.ui.binding.SystemNotificationItemBinding;
import app.model.response.ListHolder;

import java.util.List;

public class SystemNotifyAdapter extends BaseQuickAdapter {
    public SystemNotifyAdapter(List<ListHolder.TimedEntry> list) {
        super(R.layout.item_rv_system_notify, list);
    }

    public Context getHostActivity() {
        return getContext();
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ListHolder.TimedEntry record = (ListHolder.TimedEntry) item;
        SystemNotificationItemBinding binding = SystemNotificationItemBinding.bind(helper.itemView);

        TextView contentText = binding.contentText;
        NotifyLinkListener linkListener = new NotifyLinkListener(this);
        Spanned spanned = Html.fromHtml(record.label);
        SpannableStringBuilder builder = CallUtils.trimTrailingNewlines(new SpannableStringBuilder(spanned));
        int length = spanned.length();
        // wrap every link so its click goes through the listener
        for (URLSpan span : builder.getSpans(0, length, URLSpan.class)) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            // Start, end and flags are read before removal, so the replacement covers the same
            // text with the same span behaviour.
            int spanFlags = builder.getSpanFlags(span);
            // The original span is removed so that only the wrapper reacts to a tap.
            builder.removeSpan(span);
            builder.setSpan(new VipLinkSpan(linkListener, span), spanStart, spanEnd, spanFlags);
        }
        contentText.setText(builder);
        // Without LinkMovementMethod, the TextView would not pass taps to its clickable spans.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
