/*
 * Re-exports the weekday array resource id as a plain constant.
 */
package app;

import com.selbetor.blink.android.R;

public final class ArrayResources {
    public static final int weekday = R.array.weekday;
}
