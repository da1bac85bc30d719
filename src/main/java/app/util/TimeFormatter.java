/*
 * Formats a message timestamp as a day label, optionally with its time. Anything at or after local
 * midnight gets the today string, and the 24 hours before that get the yesterday string. Older
 * dates get a weekday name when they fall in the current calendar week, and a yyyy-MM-dd date
 * otherwise.
 */
package app.util;

import app.ArrayResources;
import app.resources.ids.StringResources;
import app.call.util.CallUtils;
import app.common.base.ContextProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static String formatTime(long timeMillis, boolean includeTime) {
        Date time = new Date(timeMillis);
        Date nowTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayDate = calendar.getTime();
        // 86400000 ms is 24 hours, so yesterdayDate is the midnight before todayDate.
        Date yesterdayDate = new Date(todayDate.getTime() - 86400000L);
        String result;
        if (time.before(todayDate)) {
            if (time.before(yesterdayDate)) {
                Calendar todayCalendar = Calendar.getInstance();
                Calendar timeCalendar = Calendar.getInstance();
                todayCalendar.setTime(time);
                timeCalendar.setTime(nowTime);
                // todayCalendar holds the message time and timeCalendar holds now, so subYear is
                // the message year minus the current year.
                int timeYear = todayCalendar.get(Calendar.YEAR);
                int todayYear = timeCalendar.get(Calendar.YEAR);
                boolean isThisWeek = false;
                int subYear = timeYear - todayYear;
                if (subYear == 0) {
                    isThisWeek = todayCalendar.get(Calendar.WEEK_OF_YEAR) == timeCalendar.get(Calendar.WEEK_OF_YEAR);
                } else if (subYear == 1 && Calendar.DECEMBER == timeCalendar.get(Calendar.MONTH)) {
                    isThisWeek = todayCalendar.get(Calendar.WEEK_OF_YEAR) == timeCalendar.get(Calendar.WEEK_OF_YEAR);
                } else if (subYear == -1 && Calendar.DECEMBER == todayCalendar.get(Calendar.MONTH)) {
                    // A December date of last year can still share WEEK_OF_YEAR with now, since
                    // Calendar may number late-December days as week 1 of the next year.
                    isThisWeek = todayCalendar.get(Calendar.WEEK_OF_YEAR) == timeCalendar.get(Calendar.WEEK_OF_YEAR);
                }
                if (isThisWeek) {
                    String[] weekdays = ContextProvider.Holder.context.getResources().getStringArray(ArrayResources.weekday);
                    Calendar todayCalendar2 = Calendar.getInstance();
                    todayCalendar2.setTime(time);
                    // DAY_OF_WEEK counts Sunday as 1, so index 0 of the weekday array must be
                    // Sunday.
                    result = weekdays[todayCalendar2.get(Calendar.DAY_OF_WEEK) - 1];
                } else {
                    result = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
                }
            } else {
                result = CallUtils.getStringRes(StringResources.yesterday);
            }
        } else {
            result = CallUtils.getStringRes(StringResources.today);
        }
        // Worked example for a message at 09:05 today: includeTime true returns 09:05 alone, while
        // includeTime false returns the today string, a space and 09:05. For older dates,
        // includeTime true returns only the label.
        if (includeTime) {
            if (!time.before(todayDate)) {
                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.setTime(time);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return simpleDateFormat.format(time);
            }
            return result;
        }
        return result + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }
}
