/*
 * Collects a gender and a birthday for a new account and sends them as a request. The starting
 * account data comes as a JSON string through startWithSignJson. initView parses that JSON and
 * sets up the views. A bottom popup with year, month and day wheels edits the birthday, which is
 * kept both in the birthYear, birthMonth and birthDay fields and in the displayed day/month/year
 * text. parseBirthdayText and confirmBirthday move the values between the fields and that text.
 * When the presenter reports a successful save, the data it returns is stored and the avatar step
 * starts.
 */
package com.selbetor.blink.android.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import common.util.Tools;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.auth.presenter.UserInfoPresenter;
import com.selbetor.blink.android.auth.presenter.UserInfoPresenterImpl;
import com.selbetor.blink.android.auth.presenter.UserInfoView;
import app.ui.binding.MenuBinding;
import com.selbetor.blink.android.common.view.WheelView;
import app.user.UserManager;
import app.ui.widget.TextHolder;
import app.session.GsonProvider;
import app.session.PreferenceStore;
import app.popup.BottomPopup;
import com.selbetor.blink.android.data.model.request.UserInfoRequest;
import app.model.response.ArticleDetail;
import app.model.response.Options;
import app.mvp.presenter.BaseMvpActivity;

public class AddUserInfoActivity extends BaseMvpActivity<ViewBinding, UserInfoPresenter> implements UserInfoView, View.OnClickListener, BottomPopup.PopupInitCallback, WheelView.WheelScrollListener {

    /**
     * The next three fields hold the birthday being edited; the month is 1-based and so is the
     * day.
     */
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    /**
     * 1 or 2, set by the two header images, and sent as a string in the request.
     */
    public int gender;
    public Options userInfo;
    public BottomPopup birthdayPopup = null;
    /**
     * The year wheel covers the years from 99 before the current year up to 18 before it, which is
     * 82 entries, in ascending order. So wheel index i is year minYear + i.
     */
    public final int minYear = Tools.getCurrentYear() - 99;
    public final int maxYear = Tools.getCurrentYear() - 18;

    public TextView birthdayText;

    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView yearWheel;

    public ImageView maleHeaderImg;
    public ImageView femaleHeaderImg;
    public ImageView maleCheckedImg;
    public ImageView femaleCheckedImg;

    /**
     * Items currently on the day wheel; null until a month is first selected.
     */
    public TextHolder[] dayItems = null;

    /**
     * initView reads "signJson" out of the nested "signBundle", so both keys must match there.
     */
    public static void startWithSignJson(Context context, String signJson) {
        Intent intent = new Intent(context, AddUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("signJson", signJson);
        intent.putExtra("signBundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Writes the fields back as day/month/year, two digits for day and month. This is the same
     * order that parseBirthdayText reads.
     */
    public final void confirmBirthday() {
        birthdayPopup.popupWindow.dismiss();
        String year = birthYear + "";
        String month = Tools.formatTwoDigits(birthMonth);
        String day = Tools.formatTwoDigits(birthDay);
        String data = day + "/" + month + "/" + year ;
        birthdayText.setText(data);
    }

    @Override
    public void onUserInfoSaved(UserInfoRequest request) {
        // Marks the profile complete and copies the submitted gender and age into the stored
        // detail before it is saved and passed on.
        userInfo.isComplete = true;
        ArticleDetail detail = userInfo.detail;
        detail.gender = request.gender;
        detail.age = request.age;
        PreferenceStore.getDefault().preferences.edit().putBoolean("is_complete", this.userInfo.isComplete).apply();
        UserManager.getInstance().saveUserInfo(this.userInfo.detail);
        // The next screen gets the whole updated object as JSON.
        UpdateUserAvatarActivity.start(this, GsonProvider.gson.toJson(this.userInfo));
    }

    @Override
    public void onNetworkError() {
        Tools.showToast(R.string.networkerr);
    }

    @Override
    public void onSelected(Context context, int index, WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.wheel_view_day:
                birthDay = index + 1;
                break;

            case R.id.wheel_view_month:
                birthMonth = index + 1;
                // Checked against the old day list before it is rebuilt, so a last-day selection
                // can carry over. For example, day 31 of January becomes day 30 when April is
                // picked.
                boolean isLastDay = (dayItems != null && (dayItems.length - 1 == dayWheel.getSelectedIndex()));
                // The day list is rebuilt from getDaysInMonth for the current month and year,
                // labelled "01" up to the last day.
                int days = getDaysInMonth();
                dayItems = new TextHolder[days];
                for (int i = 1; i <= days; i++) {
                    dayItems[i - 1] = new TextHolder(Tools.formatTwoDigits(i));
                }

                dayWheel.setItems(dayItems);
                if (isLastDay) {
                    // Keep the last day selected when the month length changes
                    dayWheel.setSelectedIndex(dayItems.length - 1);
                }
                break;

            case R.id.wheel_view_year:
                birthYear = minYear + index;
                // Only February depends on the year, and there is no day list to rebuild before a
                // month has been picked.
                if (birthMonth == 2 && dayItems != null) {
                    // Rebuild the day list so February follows the leap year of the new year.
                    int selected = Math.min(birthDay, getDaysInMonth()) - 1;
                    // Runs the month case again to rebuild the day list, then puts back the
                    // clamped day over whatever that case selected.
                    onSelected(context, birthMonth - 1, monthWheel);
                    dayWheel.setSelectedIndex(selected);
                }
                break;
        }
    }

    public void dismissPopup(View v) {
        birthdayPopup.popupWindow.dismiss();
    }

    /**
     * 解析当前显示出生年月日，为年、月、日指针赋值.
     */
    public final void parseBirthdayText() {
        // Expects the displayed text to hold three '/'-separated numbers in day, month, year
        // order. For example, "05/03/1990" gives day 5, month 3 and year 1990.
        int[] values = Tools.splitToInts(birthdayText.getText().toString().trim(), 3, "/");
        birthDay = values[0];
        birthMonth = values[1];
        birthYear = values[2];
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the same two keys that startWithSignJson writes.
        Bundle args = getIntent().getBundleExtra("signBundle");
        String signJson = args.getString("signJson", "");
        userInfo = GsonProvider.gson.fromJson(signJson, Options.class);

        birthdayPopup = new BottomPopup(this, R.layout.pop_birthday_registration_act, this);

        ((MenuBinding) binding).actionButton.setOnClickListener(this);
        ((MenuBinding) binding).contentLayout.setOnClickListener(this);
        birthdayText = ((MenuBinding) binding).titleText;
        maleHeaderImg = ((MenuBinding) binding).fourthIcon;
        femaleHeaderImg = ((MenuBinding) binding).secondIcon;
        maleCheckedImg = ((MenuBinding) binding).thirdIcon;
        femaleCheckedImg = ((MenuBinding) binding).firstIcon;
        maleHeaderImg.setOnClickListener(this);
        femaleHeaderImg.setOnClickListener(this);
    }

    @Override
    public void onPopupCreated(View v, PopupWindow pop) {
        // The wheels exist only inside the popup layout, so their fields stay null until this
        // callback runs.
        ImageView closeIcon = v.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this::dismissPopup);

        Button saveBtn = v.findViewById(R.id.bt_save);
        saveBtn.setOnClickListener((View view) -> confirmBirthday());

        monthWheel = v.findViewById(R.id.wheel_view_month);
        monthWheel.setOnSelectedListener(this);
        dayWheel = v.findViewById(R.id.wheel_view_day);
        dayWheel.setOnSelectedListener(this);
        yearWheel = v.findViewById(R.id.wheel_view_year);
        yearWheel.setOnSelectedListener(this);
        // Year
        TextHolder[] years = new TextHolder[maxYear - minYear + 1];
        // The labels go from minYear upward, which matches how the year case of onSelected turns
        // an index back into a year.
        for (int i = 0; i <= maxYear - minYear; i++) {
            years[i] = new TextHolder(minYear + i + "");
        }
        yearWheel.setItems(years);

        // Month
        String[] monthNames = getResources().getStringArray(R.array.array_month);
        TextHolder[] months = new TextHolder[monthNames.length];
        for (int i = 0; i < months.length; i++) {
            months[i] = new TextHolder(monthNames[i]);
        }
        monthWheel.setItems(months);
        // Selecting month index 0 at creation is what first builds the day list.
        monthWheel.setSelectedIndex(0);
    }

    @Override
    public ViewBinding createBinding() {
        return MenuBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        new UserInfoPresenterImpl(this);
        gender = 1;
        // Loads the birthday fields from the current text, which needs birthdayText and so needs
        // initView to have run.
        parseBirthdayText();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_maleHeaderImg:
                maleHeaderImg.setImageResource(R.drawable.checked_header_img_male_registration_act);
                femaleHeaderImg.setImageResource(R.drawable.unchecked_header_img_female_registration_act);
                maleCheckedImg.setVisibility(View.VISIBLE);
                femaleCheckedImg.setVisibility(View.GONE);
                gender = 1;
                break;
            case R.id.iv_femaleHeaderImg:
                maleHeaderImg.setImageResource(R.drawable.unchecked_header_img_male_registration_act);
                femaleHeaderImg.setImageResource(R.drawable.checked_header_img_female_registration_act);
                maleCheckedImg.setVisibility(View.GONE);
                femaleCheckedImg.setVisibility(View.VISIBLE);
                gender = 2;
                break;
            case R.id.rl_timeSelector:
                // Re-reads the text so that the wheels open on the shown date, which may have been
                // left unconfirmed, rather than on the fields from the last scroll.
                parseBirthdayText();
                yearWheel.setSelectedIndex(birthYear - minYear);
                monthWheel.setSelectedIndex(birthMonth - 1);
                dayWheel.setSelectedIndex(birthDay - 1);
                birthdayPopup.showAtBottom(((MenuBinding) binding).rootView, true);
                break;
            case R.id.bt_matching:
                // Age is the current year minus the birth year, without regard to month or day;
                // gender is sent as "1" or "2".
                UserInfoRequest request = new UserInfoRequest(
                        Tools.getCurrentYear() - birthYear,
                        gender + "");
                presenter.submitUserInfo(request);
        }
    }

    /**
     * 获取当前月份的总天数<br>
     * 考虑了闰年.
     *
     * @return 当前月份的天数.
     */
    public final int getDaysInMonth() {
        int sentinel = 0;
        switch (birthMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                sentinel = 31;
                break;
            case 2:
                sentinel = ((birthYear % 400 == 0) || ((birthYear % 4 == 0) && (birthYear % 100 != 0)))
                        ? 29
                        : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                sentinel = 30;
                break;
        }
        return sentinel;
    }

    @Override
    public void showLoading2() {
        showLoading();
    }
}
