/*
 * Shows the voice and emoji panels of the talk screen's input bar and hides its hint view, as a
 * Runnable that can be scheduled to run later.
 */
package app.chat.gift;

import android.view.View;

import com.selbetor.blinkchat.ui.TalkActivity;

public class ShowViewsRunnable implements Runnable {
    private final TalkActivity activity;

    public ShowViewsRunnable(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.inputBinding.voicePanel.setVisibility(View.VISIBLE);
        activity.binding.inputBinding.emojiPanel.setVisibility(View.VISIBLE);
        activity.binding.inputBinding.hintView.setVisibility(View.GONE);
    }
}
