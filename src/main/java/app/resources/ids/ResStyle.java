/*
 * Two dialog style ids copied from the generated R class.
 */
package app.resources.ids;

import com.selbetor.blink.android.R;

public final class ResStyle {
    public static final int GiftDialog = R.style.GiftDialog;
    public static final int TalkAlertDialog = R.style.TalkAlertDialog;
}
