/*
 * Generic two-level store: put creates a tag's group on first use and overwrites an existing key,
 * get returns null for any missing level, and cancel drops a tag's whole group.
 */
package app.call.util;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Two-level map: values are grouped by tag, then by key, so cancel(tag) can drop a whole group at
 * once.
 */
public class TaggedCache<T> {
    public HashMap<String, HashMap<Object, T>> entries = new HashMap<>();


    public void put(String tag, Object key, T value) {
        HashMap<Object, T>  entry = entries.get(tag);
        if (entry == null) {
            entry = new HashMap<>();
            entries.put(tag, entry);
        }
        entry.put(key, value);
    }


    public T get(String tag, Object key) {
        // A key stored with a null value is treated the same as a missing key.
        if (entries == null || entries.get(tag) == null || entries.get(tag).get(key) == null) {
            return null;
        }
        return entries.get(tag).get(key);
    }



    /**
     * Returns early on a null or empty tag, so groups stored under such tags are left in place.
     * The group is cleared before removal, so anyone still holding that inner map sees it empty.
     */
    public void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (entries != null) {
            HashMap<Object, T>  entry = entries.get(tag);
            if (entry != null) {
                entry.clear();
            }
            entries.remove(tag);
        }
    }
}
