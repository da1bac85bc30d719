/*
 * Collects gender and birthday for sign-up and sends a registration request built from them.
 * Gender comes from the two avatar taps. The birthday is kept as day/month/year text in
 * birthdayText: parseBirthday reads it into the year, month and day fields, and onSaveClick writes
 * it back from them. A bottom popup holds three wheels whose selection callbacks update those
 * fields, and the day wheel is rebuilt when the month, or the year in February, changes the number
 * of days.
 */
package com.selbetor.blink.android.registration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.EntranceActivity;
import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.WheelView;

import app.client.shared.core.bean.api.request.RegistrationRequest;
import app.session.ActivityStack;
import app.popup.BottomPopup;
import app.ui.widget.TextHolder;
import app.ui.binding.RegistrationBinding;
import app.client.shared.core.registration.mvp.RegistrationPresenter;
import app.client.shared.core.registration.mvp.RegistrationPresenterImpl;
import app.client.shared.core.registration.mvp.RegistrationView;
import app.mvp.presenter.BaseMvpActivity;
import app.client.shared.core.util.DeviceUtils;
import common.util.Tools;

import java.util.Locale;

public class RegistrationActivity extends BaseMvpActivity<ViewBinding, RegistrationPresenter> implements RegistrationView, View.OnClickListener,
        BottomPopup.PopupInitCallback, WheelView.WheelScrollListener {
    public BottomPopup birthdayPopup = null;

    public ImageView maleAvatar;
    public ImageView femaleAvatar;
    public ImageView maleCheckedIcon;
    public ImageView femaleCheckedIcon;
    public TextView birthdayText;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    /**
     * With current year Y, the wheel spans Y-99 to Y-19, which is 81 entries, and wheel index i
     * means minYear + i.
     */
    public final int minYear = Tools.getCurrentYear() - 99;
    public final int maxYear = Tools.getCurrentYear() - 19;
    /// 性别
    public int gender;
    /**
     * Month and day are 1-based, while wheel indexes are 0-based, hence the +1 and -1 conversions
     * in onClick and onSelected.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Day entries for the current month; null until the month wheel first reports a selection,
     * which onSelected checks before comparing or rebuilding.
     */
    public TextHolder[] dayItems = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistrationActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        return RegistrationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle state) {
        birthdayPopup = new BottomPopup(this, R.layout.pop_birthday_registration_act, this);
        var binding = (RegistrationBinding) this.binding;
        binding.matchingButton.setOnClickListener(this);
        binding.headerImgLayout.setOnClickListener(this);
        birthdayText = binding.birthdayText;
        maleAvatar = binding.maleAvatar;
        femaleAvatar = binding.femaleAvatar;
        maleCheckedIcon = binding.maleCheckedIcon;
        femaleCheckedIcon = binding.femaleCheckedIcon;
        maleAvatar.setOnClickListener(this);
        femaleAvatar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        new RegistrationPresenterImpl(this);
        // Matches the male avatar tap, which also sets 1; the female avatar sets 2.
        gender = 1;
        // Loads the starting birthdayText into the fields before the popup is ever opened.
        parseBirthday();
    }

    @Override
    public void onRegisterSuccess() {
        dismissLoading();
        MainActivity.start(this);
        ActivityStack.getInstance().clear();
    }

    @Override
    public void onRegisterFailed() {
        Tools.showToastText(getString(R.string.registrationfailed));
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // Clears the activity stack and opens the entrance screen, so going back leaves sign-up
        // entirely instead of returning to an earlier screen.
        ActivityStack.getInstance().clear();
        EntranceActivity.start(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_matching: {
                showLoading();
                // Sends an age, not a date: the current year minus the selected year. Gender goes
                // as the string "1" or "2".
                presenter.register(new RegistrationRequest(
                        Tools.getCurrentYear() - year, gender + "", DeviceUtils.getDeviceId()));
                break;
            }
            case R.id.rl_timeSelector: {
                // Re-reads the saved text so the wheels open on the last saved date rather than on
                // unsaved wheel moves. Example: "05/03/Y" puts the year wheel at Y - minYear, the
                // month wheel at index 2 and the day wheel at index 4.
                parseBirthday();
                yearWheel.setSelectedIndex(year - minYear);
                monthWheel.setSelectedIndex(month - 1);
                dayWheel.setSelectedIndex(day - 1);
                birthdayPopup.showAtBottom(((RegistrationBinding) binding).root, true);
                break;
            }
            case R.id.iv_maleHeaderImg: {
                maleAvatar.setImageResource(R.drawable.checked_header_img_male_registration_act);
                femaleAvatar.setImageResource(R.drawable.unchecked_header_img_female_registration_act);
                maleCheckedIcon.setVisibility(View.VISIBLE);
                femaleCheckedIcon.setVisibility(View.GONE);
                gender = 1;
                break;
            }
            case R.id.iv_femaleHeaderImg: {
                maleAvatar.setImageResource(R.drawable.unchecked_header_img_male_registration_act);
                femaleAvatar.setImageResource(R.drawable.checked_header_img_female_registration_act);
                maleCheckedIcon.setVisibility(View.GONE);
                femaleCheckedIcon.setVisibility(View.VISIBLE);
                gender = 2;
                break;
            }
        }
    }

    public final void parseBirthday() {
        // Order is day, month, year, matching the string onSaveClick builds.
        int[] birthday = Tools.splitToInts(birthdayText.getText().toString().trim(), 3, "/");
        day = birthday[0];
        month = birthday[1];
        year = birthday[2];
    }

    public final int daysInMonth() {
        int days;
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11: {
                days = 30;
                break;
            }
            case 2: {
                // Gregorian leap rule: a year divisible by 400, or by 4 but not by 100, gets 29;
                // one divisible by 100 but not by 400 gets 28.
                days = (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) ? 29 : 28;
                break;
            }
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                days = 31;
                break;
            }
            default: {
                // A month outside 1 to 12 gives 0 days, which would give the day wheel no items.
                days = 0;
            }
        }
        return days;
    }

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.bt_save).setOnClickListener(this::onSaveClick);
        monthWheel = view.findViewById(R.id.wheel_view_month);
        monthWheel.setOnSelectedListener(this);
        dayWheel = view.findViewById(R.id.wheel_view_day);
        dayWheel.setOnSelectedListener(this);
        yearWheel = view.findViewById(R.id.wheel_view_year);
        yearWheel.setOnSelectedListener(this);

        // Init years
        var yearItems = new TextHolder[maxYear - minYear + 1];
        // Inclusive bound: maxYear - minYear + 1 entries, so the first is minYear and the last is
        // maxYear.
        for (var i = 0; i <= maxYear - minYear; ++i) {
            String year = minYear + i + "";
            yearItems[i] = new TextHolder(year);
        }
        yearWheel.setItems(yearItems);

        // Init months
        String[] months;
        // Right-to-left locales get plain two-digit numbers, other locales the resource month
        // names; onSelected treats index i as month i + 1 either way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        } else {
            months = getResources().getStringArray(R.array.array_month);
        }
        var monthItems = new TextHolder[months.length];
        for (var i = 0; i < months.length; ++i) {
            var month = months[i];
            monthItems[i] = new TextHolder(month);
        }
        monthWheel.setItems(monthItems);
        monthWheel.setSelectedIndex(0);

    }

    public void onCloseClick(View view) {
        // Closing without saving leaves birthdayText as it was; the next parseBirthday discards
        // the wheel values.
        birthdayPopup.popupWindow.dismiss();
    }

    public void onSaveClick(View view) {
        birthdayPopup.popupWindow.dismiss();
        String year = this.year + "";
        String month = Tools.formatTwoDigits(this.month);
        String day = Tools.formatTwoDigits(this.day);
        // Example: day 5, month 3 and year Y give "05/03/Y", the layout parseBirthday splits.
        String time = day + "/" + month + "/" + year;
        birthdayText.setText(time);
    }

    @Override
    public void onSelected(Context context, int index, WheelView wheelView) {
        switch (wheelView.getId()) {
            case R.id.wheel_view_month: {
                month = index + 1;
                // Measured before the day items are replaced, so a last-day choice moves to the
                // new month's last day. Example: day 31, then a 30-day month, selects index 29,
                // day 30.
                var isLast = dayItems != null && dayItems.length - 1 == dayWheel.getSelectedIndex();
                var count = daysInMonth();
                dayItems = new TextHolder[count];
                for (var i = 1; i <= count; ++i) {
                    String day = Tools.formatTwoDigits(i);
                    dayItems[i - 1] = new TextHolder(day);
                }
                dayWheel.setItems(dayItems);
                if (isLast) {
                    dayWheel.setSelectedIndex(dayItems.length - 1);
                }
                break;
            }
            case R.id.wheel_view_day: {
                day = index + 1;
                break;
            }
            case R.id.wheel_view_year: {
                // Only February's length depends on the year, so other months need no rebuild.
                year = minYear + index;
                if (month == 2 && dayItems != null) {
                    // Clamps the day before the rebuild. Example: day 29 with a non-leap year
                    // gives min(29, 28) - 1 = 27, which is day 28.
                    var selected = Math.min(day, daysInMonth()) - 1;
                    // Reuses the month branch to rebuild the day items for the new year; the
                    // selection set next overrides whatever that branch chose.
                    onSelected(context, month - 1, monthWheel);
                    dayWheel.setSelectedIndex(selected);
                }
                break;
            }
        }
    }
}
