/*
 * Binds the chat input bar layout: bind takes an already inflated root, looks up each required
 * child by id and hands them to the constructor, which keeps them in public final fields. Every
 * lookup goes through requireView, so a layout missing any listed id fails at bind time with a
 * NullPointerException naming that id, and bind never returns a binding with a null field. getRoot
 * returns the same LinearLayout that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import com.selbetor.blinkchat.view.EmojiWidget;

public final class ChatInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button sendButton;
    public final EmojiWidget emojiWidget;
    public final EditText inputField;
    public final ImageView ivAdd;
    public final ImageView ivEmoji;
    public final ImageView ivVoice;
    public final LinearLayout layoutAttach;
    public final LinearLayout emojiPanel;
    public final LinearLayout hintView;
    public final LinearLayout layoutTools;
    public final LinearLayout voicePanel;
    /**
     * Parameter order does not follow field order, and several fields take a differently named
     * parameter: emojiPanel is layoutEmoji, voicePanel is layoutVoice and hintView is layoutExtra,
     * so callers must match arguments by position.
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
        this.sendButton = btnSend;
        this.emojiWidget = emojiWidget;
        this.inputField = editText;
        this.ivEmoji = ivEmoji;
        this.ivAdd = ivAdd;
        this.ivVoice = ivVoice;
        this.layoutTools = layoutTools;
        this.emojiPanel = layoutEmoji;
        this.layoutAttach = layoutAttach;
        this.voicePanel = layoutVoice;
        this.hintView = layoutExtra;
    }
    @NonNull
    public static ChatInputBinding bind(@NonNull final View rootView) {
        // Arguments are evaluated left to right, so when several ids are absent the exception
        // names the first one in this list. The root itself must be a LinearLayout; otherwise the
        // cast throws ClassCastException before any lookup runs.
        return new ChatInputBinding((LinearLayout) rootView,
                requireView(rootView, R.id.btn_send),
                requireView(rootView, R.id.emoji_widget),
                requireView(rootView, R.id.et_input),
                requireView(rootView, R.id.iv_input_emoji),
                requireView(rootView, R.id.iv_add),
                requireView(rootView, R.id.iv_input_voice),
                requireView(rootView, R.id.layout_tools),
                requireView(rootView, R.id.layout_emoji),
                requireView(rootView, R.id.layout_attach),
                requireView(rootView, R.id.layout_actions),
                requireView(rootView, R.id.layout_voice),
                requireView(rootView, R.id.layout_extra));
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        // findViewById searches the root and all its descendants. The generic return type is taken
        // from the constructor parameter, so a view of the wrong class fails with
        // ClassCastException at the call site.
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
