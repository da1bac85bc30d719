/*
 * Closes SessionFragment's confirmation dialog without deleting anything; when no dialog is set,
 * the click does nothing.
 */
package app.chat.gift;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    private final SessionFragment fragment;

    public CancelClickListener(SessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
