/*
 * Receives the membership status result and shows or hides the fragment's VIP views to match it.
 * When the flag is set, it makes the four VIP views visible and writes the deadline label, then
 * the localized month name, day and year taken from the flag's timestamp. When the flag is
 * cleared, it hides the same four views. An error shows a toast and logs the code and message.
 */
package app.mine.view;

import android.view.View;

import app.callback.ResultCallback;
import app.model.response.TimedFlag;
import app.ui.binding.MineBinding;
import com.selbetor.blink.android.R;
import common.util.Tools;

import java.util.Date;

public class MemberVipCallback implements ResultCallback {

    public final MineFragment fragment;

    public MemberVipCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object isVip) {
        TimedFlag vipInfo = (TimedFlag) isVip;
        if (vipInfo.flag) {
            ((MineBinding) MineFragment.getMineBinding(fragment)).vipStateIcon.setVisibility(View.VISIBLE);
            fragment.binding.vipSurplusText.setVisibility(View.VISIBLE);
            fragment.binding.vipIcon.setVisibility(View.VISIBLE);
            fragment.binding.vipLayout.setVisibility(View.VISIBLE);
            // Date reads the timestamp as epoch milliseconds; %tY gives a four-digit year and %td
            // a zero-padded day, such as "05".
            String year = String.format("%tY", new Date(vipInfo.timestamp));
            String day = String.format("%td", new Date(vipInfo.timestamp));
            String[] months =
                    fragment.getResources().getStringArray(R.array.array_month);
            String monthString = String.format("%tm", new Date(vipInfo.timestamp));
            // %tm yields "01" to "12", so parsing it and subtracting one indexes the array from 0;
            // for example "03" picks months[2]. The array needs at least twelve entries.
            String month = months[Integer.parseInt(monthString) - 1];
            String expirationDate = fragment.getResources().getString(R.string.membership_deadline);
            // The text reads: deadline label, month, day and year, separated by single spaces.
            fragment.binding.vipSurplusText.setText(new StringBuilder().append(expirationDate)
                    .append(' ').append(month).append(' ').append(day).append(' ')
                    .append(year).toString());

        } else {
            ((MineBinding) MineFragment.getMineBindingForMember(fragment)).vipStateIcon.setVisibility(View.GONE);
            fragment.binding.vipSurplusText.setVisibility(View.GONE);
            fragment.binding.vipIcon.setVisibility(View.GONE);
            fragment.binding.vipLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onError(int code, String msg) {
        Tools.showToastText(fragment.getString(R.string.getvipStatefailed));
        Tools.logError("MineFragment", "isMemberVip", 1004, "code: " + code + ",msg: " + msg);
    }
}
