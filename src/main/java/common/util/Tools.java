package common.util;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.call.util.ConfigHolder;
import app.callback2.ClickCallback;
import app.common.base.ContextProvider;

import java.io.File;
import java.util.Calendar;

/**
 * App-wide helpers: toasts, error reports, runtime permissions, the install config and the
 * birthday fields of the registration screens.
 */
public class Tools {

    public static void showToast(int resId) {
        Toast.makeText(ContextProvider.Holder.context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(String text) {
        Toast.makeText(ContextProvider.Holder.context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs an event of a screen (mostly a failed call): where it happened, its fixed event code and
     * the detail.
     */
    public static void logError(String tag, String method, int code, String message) {
        Log.e(tag, method + " [" + code + "] " + message);
    }

    /**
     * The callback hears onConfirm when every permission is granted and onCancel otherwise.
     */
    public static void requestPermissions(FragmentActivity activity, ClickCallback callback, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        });
    }

    public static void applyConfig(String value) {
        ConfigHolder.value = value;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 becomes "01"; numbers of two digits or more stay as they are.
     */
    public static String formatTwoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Splits "1990/05/17" on the separator into count numbers; missing parts stay 0.
     */
    public static int[] splitToInts(String text, int count, String separator) {
        int[] values = new int[count];
        String[] parts = text.split(separator);
        for (int i = 0; i < count && i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /**
     * Deletes the files directly inside the directory; the directory itself stays.
     */
    public static void deleteFiles(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
