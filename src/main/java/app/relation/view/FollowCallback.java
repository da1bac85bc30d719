/*
 * Handles the result of a follow request started from a RelationFragment row. Both outcomes hide
 * the fragment's loading overlay. Success marks the row's Article as followed, redraws the list,
 * shows a toast and posts a FeedRecord. Failure shows a toast and logs the code and message.
 */
package app.relation.view;

import android.view.View;

import com.selbetor.blink.android.R;

import common.util.Tools;

import app.call.util.TaggedRequester;
import app.model.response.Article;
import app.session.data.FeedRecord;

import org.greenrobot.eventbus.EventBus;

public class FollowCallback implements TaggedRequester.ResponseCallback {
    public final RelationFragment fragment;
    public final Article user;

    public FollowCallback(RelationFragment fragment, Article user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onSuccess() {
        fragment.getRelationBinding().loading.rootView.setVisibility(View.GONE);
        // The Article is the object taken from adapter.getData(), so flipping followed changes
        // that row once notifyDataSetChanged redraws.
        user.followed = true;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        Tools.showToast(R.string.relation_suc);
        // RelationFragment.getRelationEvent receives this event and reloads the list.
        EventBus.getDefault().post(new FeedRecord());
    }

    @Override
    public void onError(int code, String msg) {
        fragment.getRelationBinding().loading.rootView.setVisibility(View.GONE);
        Tools.showToast(R.string.unrelation_error);
        Tools.logError("RelationFragment", "follow", 1015,
                "code: " + code + ", msg: " + msg);
    }
}
