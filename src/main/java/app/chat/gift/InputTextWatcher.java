/*
 * Keeps the send button in step with the chat input field and, after each edit, tells the talk
 * screen that the user is typing.
 */
package app.chat.gift;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbetor.blinkchat.ui.TalkActivity;

import app.util.Logger2;

public class InputTextWatcher implements TextWatcher {
    private final TalkActivity activity;

    public InputTextWatcher(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field directly rather than s; trimming means input made only of whitespace
        // counts as empty.
        String content = activity.binding.inputBinding.inputField.getText().toString().trim();
        if (content.length() > 0) {
            activity.binding.inputBinding.sendButton.setAlpha(1F);
            activity.binding.inputBinding.sendButton.setClickable(true);
        } else {
            activity.binding.inputBinding.sendButton.setAlpha(0.5F);
            activity.binding.inputBinding.sendButton.setClickable(false);
        }

        Logger2.logError("afterTextChanged", "---");
        // This check uses the untrimmed text, so input made only of spaces disables the send
        // button but still sends a typing command.
        if (activity.binding.inputBinding.inputField.getText().toString().length() > 0)
            activity.sendTypingCommand();
    }
}
