package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blinkchat.view.EmojiWidget;

/**
 * Holds the chat input bar views: the text field, the send button, the emoji widget, and the tool,
 * emoji, attach and voice panels.
 */
public final class ChatInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnSend;
    public final EmojiWidget emojiWidget;
    public final EditText editText;
    public final ImageView ivAdd;
    public final ImageView ivEmoji;
    public final ImageView ivVoice;
    public final LinearLayout layoutAttach;
    public final LinearLayout layoutEmoji;
    public final LinearLayout layoutExtra;
    public final LinearLayout layoutTools;
    public final LinearLayout layoutVoice;
    /**
     * Seven LinearLayout parameters follow one another, so the caller's order must match exactly.
     * A swap still compiles and binds the wrong panel.
     */
    public ChatInputBinding(@NonNull final LinearLayout rootView,
                             @NonNull final Button btnSend,
                             @NonNull final EmojiWidget emojiWidget,
                             @NonNull final EditText editText,
                             @NonNull final ImageView ivEmoji,
                             @NonNull final ImageView ivAdd,
                             @NonNull final ImageView ivVoice,
                             @NonNull final LinearLayout layoutTools,
                             @NonNull final LinearLayout layoutEmoji,
                             @NonNull final LinearLayout layoutAttach,
                             @NonNull final LinearLayout layoutActions,
                             @NonNull final LinearLayout layoutVoice,
                             @NonNull final LinearLayout layoutExtra) {
        this.root = rootView;
        this.btnSend = btnSend;
        this.emojiWidget = emojiWidget;
        this.editText = editText;
        this.ivEmoji = ivEmoji;
        this.ivAdd = ivAdd;
        this.ivVoice = ivVoice;
        this.layoutTools = layoutTools;
        this.layoutEmoji = layoutEmoji;
        this.layoutAttach = layoutAttach;
        this.layoutVoice = layoutVoice;
        this.layoutExtra = layoutExtra;
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
