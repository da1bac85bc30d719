package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selbetor.blink.android.common.view.PageStateView;

import app.api.model.request.PayRequest;

import java.util.List;

/**
 * Small helpers the screens share: starting screens, text of inputs and labels, JSON, Glide
 * options and popups.
 */
public class ActivityHelper {

    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void startActivityWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joinStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * "code:reason", the form the failure toasts and logs use.
     */
    public static String join(int code, String separator, String text) {
        return code + separator + text;
    }

    public static void appendAndSetText(StringBuilder builder, Object value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }

    public static void setTextFromBuilder(StringBuilder builder, Object value, String suffix, TextView textView) {
        builder.append(value).append(suffix);
        textView.setText(builder.toString());
    }

    public static String stringify(Object value) {
        return new Gson().toJson(value);
    }

    public static String stringifyList(List<?> list) {
        return new Gson().toJson(list);
    }

    public static String getColumnString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * A new request for the first page; the page view shows its loading state meanwhile.
     */
    public static PayRequest createRequest(PageStateView pageStateView) {
        pageStateView.showLoading();
        return new PayRequest();
    }

    public static RequestOptions placeholderOptions(int placeholderId) {
        return new RequestOptions().placeholder(placeholderId);
    }

    public static RequestOptions requestOptions(int errorId) {
        return new RequestOptions().error(errorId);
    }

    /**
     * Rounded corners of the given radius. When required, a load whose resource the corners can't
     * be applied to fails; otherwise that resource is shown as it is.
     */
    public static RequestOptions createOptions(int radius, RequestOptions options, boolean required) {
        return required ? options.transform(new RoundedCorners(radius)) : options.optionalTransform(new RoundedCorners(radius));
    }

    public static void applyPopupStyle(int backgroundColor, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }

    public static void showPopup(Activity activity, PopupWindow popupWindow, int gravity, int x, int y) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }

    /**
     * Keeps every page but the current one alive: the pages in the list minus the given count.
     */
    public static void setOffscreenPageLimit(List<?> pages, int visibleCount, ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(pages.size() - visibleCount);
    }
}
