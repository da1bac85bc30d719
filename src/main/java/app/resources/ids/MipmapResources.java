/*
 * Two default avatar mipmap ids copied from the generated R class.
 */
package app.resources.ids;

import com.selbetor.blink.android.R;

public final class MipmapResources {
    public static final int ic_default_man = R.mipmap.ic_default_man;
    public static final int ic_default_woman = R.mipmap.ic_default_woman;
}
