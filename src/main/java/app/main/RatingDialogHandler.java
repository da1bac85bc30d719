/*
 * Wires the buttons of an inflated rating popup once it is attached. Submitting reads the star
 * rating and opens the app's store listing when the rating is above three. It then dismisses the
 * popup and finishes the host activity. The close icon only dismisses and finishes. The navigator
 * argument is not stored.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import app.popup.AnchoredPopup;

import com.selbetor.blink.android.R;

/**
 * Handles the rating popup: a rating above three opens the store page; submitting or
 * closing dismisses the popup and finishes the activity.
 */
public class RatingDialogHandler implements AnchoredPopup.PopupAttachCallback {
    public final Activity host;

    public RatingDialogHandler(VipNavigator navigator, Activity host) {
        this.host = host;
    }

    /**
     * Nothing to set up at creation; the views are looked up after attachment.
     */
    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
    }

    @Override
    public void onPopupAttached(View view, PopupWindow popupWindow, AnchoredPopup anchoredPopup) {
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        Button submitButton = view.findViewById(R.id.bt_submit);

        submitButton.setOnClickListener((v) -> {
            submitRating(ratingBar, host, anchoredPopup, v);
        });
        view.findViewById(R.id.iv_close).setOnClickListener((v) -> {
            dismissDialog(anchoredPopup, host, v);
        });
    }

    private static void submitRating(RatingBar ratingBar, Activity host, AnchoredPopup popup, View v) {
        float score = ratingBar.getRating();
        // The test is strictly greater than three: a rating of 3.5 opens the store, but 3.0 does
        // not.
        if (score > 3.0F) {
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=" + host.getPackageName()));
            // Pinning the package limits the intent to the store app, and resolveActivity returns
            // null when that app is not installed.
            marketIntent.setPackage("com.android.vending");
            if (marketIntent.resolveActivity(host.getPackageManager()) != null) {
                host.startActivity(marketIntent);
            } else {
                // No Play Store app: fall back to the web page
                Intent webIntent = new Intent("android.intent.action.VIEW");
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + host.getPackageName()));
                // If no app handles the web URL either, nothing is launched.
                if (webIntent.resolveActivity(host.getPackageManager()) != null) {
                    host.startActivity(webIntent);
                }
            }
        }
        // Dismissing and finishing run whatever the score, so every submit closes the screen.
        popup.popupWindow.dismiss();
        host.finish();
    }

    private static void dismissDialog(AnchoredPopup popup, Activity host, View v) {
        popup.popupWindow.dismiss();
        host.finish();
    }
}
