/*
 * Wraps one private SharedPreferences file per name and caches one wrapper per name in instances.
 * getDefault always opens the file named "SpUtils", and App.instance must already be set when the
 * first wrapper is built.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbetor.blink.android.base.App;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

    public static Map<String, PreferenceStore> instances = new HashMap<>();
    public SharedPreferences preferences;

    public PreferenceStore(String name) {
        preferences = App.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getDefault() {
        String tag = "SpUtils";
        PreferenceStore store = instances.get(tag);
        if (store == null) {
            store = new PreferenceStore(tag);
            instances.put(tag, store);
        }
        return store;
    }
}
