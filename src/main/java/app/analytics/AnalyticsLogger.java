/*
 * Builds and sends Firebase Analytics events. buildEventBundle stamps a bundle with fixed app and
 * device fields, then copies the caller's parameters by their type. logEvent creates the
 * FirebaseAnalytics instance on first use and forwards the bundle, and logInitiatePurchase chains
 * the two. App.instance and ContextProvider.Holder.context must both be set before the first
 * event.
 */
package app.analytics;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.base.App;

import app.call.util.ConfigHolder;
import app.common.base.ContextProvider;
import app.session.AppInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class AnalyticsLogger {

    /**
     * Filled lazily by logEvent.
     */
    public FirebaseAnalytics analytics;

    public AnalyticsLogger(ResultCallback callback){}

    public static class Holder {
        /**
         * Created when Holder is first accessed, following Java class-initialization rules.
         */
        public static final AnalyticsLogger INSTANCE = new AnalyticsLogger(null);
    }

    public final Bundle buildEventBundle(HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putLong("timestamp", System.currentTimeMillis());
        bundle.putString("app", App.instance.getApplicationContext().getString(R.string.application_name));
        bundle.putString("version", AppInfo.getVersionName(App.instance.getApplicationContext()));
        bundle.putString("aaid", ConfigHolder.getValue());
        bundle.putString("phone_model", Build.MODEL);
        bundle.putString("language", Locale.getDefault().getLanguage());
        // Caller keys are written after the fixed fields, so a key such as "timestamp" overwrites
        // the default value. Null values and types not matched below add no entry.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Object value = params.get(key);
            if (value != null && value instanceof CharSequence) {
                bundle.putString(key, (String) value);
            } else if (value != null && value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value != null && value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value != null && value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value != null && value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value != null && value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value != null && value instanceof BigDecimal) {
                // BigDecimal is narrowed to float, which keeps roughly 7 significant digits. For
                // example, 12.345678901 is stored as about 12.345679.
                bundle.putFloat(key, ((BigDecimal) value).floatValue());
            }
        }
        return bundle;
    }

    public final void logEvent(String event, Bundle bundle) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(ContextProvider.Holder.context.getApplicationContext());
        }
        analytics.logEvent(event, bundle);
    }

    /**
     * money stays a String, so it reaches the bundle through the CharSequence branch.
     */
    public void logInitiatePurchase(String orderId, String money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", orderId);
        map.put("money", money);
        Bundle bundle = buildEventBundle(map);
        logEvent("initiate_purchase", bundle);
    }
}
