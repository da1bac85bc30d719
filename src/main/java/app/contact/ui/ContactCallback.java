/*
 * Bridges SessionFragment callbacks back to its host ContactFragment. Status changes are stored on
 * the fragment for its resume-time re-login check. Chat events of type 2 are reposted on the
 * EventBus as CodedMessage, which the fragment receives and applies to the session list.
 */
package app.contact.ui;

import com.netease.nimlib.sdk.StatusCode;

import app.session.SessionManager;
import app.chat.gift.SessionFragment;
import app.session.data.CodedMessage;
import app.chat.event.ChatEvent;
import app.im.ImManager;

import org.greenrobot.eventbus.EventBus;

public class ContactCallback implements SessionFragment.Callback {
    public final ContactFragment fragment;

    public ContactCallback(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override
    public void onPageSelected(int position) {
        ((ImManager.Holder) null).listener.onPageSelected(position);
    }

    @Override
    public void showLoginDialog() {
        // Logout needs a live activity, so it is skipped once the fragment is detached or its
        // activity is destroyed.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed())
            SessionManager.getInstance().logout(fragment.getActivity());
    }

    @Override
    public void onStatusChanged(StatusCode statusCode) {
        fragment.statusCode = statusCode;
    }

    @Override
    public void onEventReceived(ChatEvent chatEvent) {
        if (chatEvent.type == 2)
            EventBus.getDefault().post(new CodedMessage(chatEvent.message));
    }
}
