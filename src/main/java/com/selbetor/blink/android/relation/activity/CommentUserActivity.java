/*
 * Lets the user rate another chat user with stars and up to three tags, driving a
 * RelationPresenter through the RelationView callbacks. onCreate reads the target key and type
 * from the launch intent and calls loadUser. loadUser fetches the target's profile, fills the
 * header views and then asks the presenter for the tag list, which arrives through showUsers or
 * showLoadError. Moving the rating bar filters the stored tags into flagAdapter by their enabled
 * field, and taps toggle which tags are selected. The confirm view sends the rating and the
 * selected tag indices through updateRelations, whose result comes back in showUpdateSuccess or
 * showUpdateError, and sectionTwo is shown while a request runs and hidden when it ends.
 */
package com.selbetor.blink.android.relation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.tools.ScreenUtils;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.relation.adapter.CommentFlagManager;

import common.util.Tools;
import app.mvp.presenter.BaseMvpActivity;
import app.imageload.ImageLoader;
import app.ui.binding.ProfileBinding;
import app.model.response.IndexedFlag;
import app.decoration.SpacingDecoration;
import app.ui.adapter.TagAdapter;
import app.relation.presenter.RelationPresenter;
import app.relation.presenter.RelationPresenterImpl;
import app.relation.presenter.RelationView;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import common.model.ChatTarget;

import java.util.ArrayList;
import java.util.List;

public class CommentUserActivity extends BaseMvpActivity<ViewBinding, RelationPresenter> implements RelationView {
    /**
     * Full tag list from the presenter, kept so that each rating change can refilter it; it is
     * null until showUsers runs, and until then rating changes leave the adapter as it is.
     */
    public List<IndexedFlag> comments;
    public TagAdapter flagAdapter;
    /**
     * Profile taken from the first result of the user query; its userId is what the confirm
     * handler submits.
     */
    public ChatTarget userInfo;
    /**
     * Key of the user being rated, read from the "intent_key_im" extra and reused by the retry tap
     * on headerLayout.
     */
    public String imKey;
    /**
     * Passed to presenter.loadUsers, where 0 means the tags are not requested; onCreate replaces
     * this default with the intent extra.
     */
    public int type = 0;
    /**
     * Latest star value from the rating bar; 0 means no star is chosen and blocks submission.
     */
    public float rating = 0;
    /**
     * Set to this in onCreate so the query callback can check isDestroyed before it touches any
     * view.
     */
    public Activity activity;

    /**
     * Both extras must use the same keys that onCreate reads back.
     */
    public static void launch(Context ctx, String user, int type) {
        Intent intent = new Intent(ctx, CommentUserActivity.class);
        intent.putExtra("intent_key_im", user);
        intent.putExtra("intent_key_type", type);
        ctx.startActivity(intent);
    }

    @Override
    public void showUpdateError(int errorCode, String s) {
        // Hides the progress section but keeps the screen open, so the user can adjust the choice
        // and confirm again.
        Tools.showToast(R.string.evaluation_error);
        ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
    }

    /**
     * Scans only the adapter's current list, so a tag hidden by the rating filter is left out even
     * if its selected field is still true; indices come out in list order.
     */
    public final List<Integer> getSelectedTagIds() {
        List<Integer> result = new ArrayList<>();
        TagAdapter tagAdapter = this.flagAdapter;
        if (tagAdapter != null && tagAdapter.getData() != null) {
            for (IndexedFlag flag : flagAdapter.getData()) {
                if (flag.selected)
                    result.add(flag.index);
            }
        }
        return result;
    }

    @Override
    public void showUpdateSuccess() {
        ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
        Tools.showToast(R.string.evaluation_suc);
        // The screen closes only after the rating has been stored.
        finish();
    }

    @Override
    public void showUsers(List<IndexedFlag> users) {
        ((ProfileBinding) binding).sectionOne.setVisibility(View.VISIBLE);
        ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
        ((ProfileBinding) binding).headerLayout.setVisibility(View.GONE);
        // The tags are stored but not put in the adapter; they appear only once the rating bar
        // changes.
        this.comments = users;
    }

    @Override
    public void showLoadError(int errorCode, String s) {
        ((ProfileBinding) binding).sectionOne.setVisibility(View.GONE);
        ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
        ((ProfileBinding) binding).headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates activity_comment and looks up each required view in turn, setting id before every
     * lookup so that, when one is missing, the exception names the first absent view.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_comment, null, false);
        int id = R.id.iv_country;
        ImageView ivCountry = view.findViewById(R.id.iv_country);
        if (ivCountry != null) {
            id = R.id.iv_head;
            ImageView ivHead = view.findViewById(R.id.iv_head);
            if (ivHead != null) {
                id = R.id.iv_img;
                ImageView ivImg = view.findViewById(R.id.iv_img);
                if (ivImg != null) {
                    id = R.id.iv_sex;
                    ImageView ivSex = view.findViewById(R.id.iv_sex);
                    if (ivSex != null) {
                        id = R.id.ll_age;
                        LinearLayout llAge = view.findViewById(R.id.ll_age);
                        if (llAge != null) {
                            id = R.id.ll_bottom;
                            LinearLayout llBottom = view.findViewById(R.id.ll_bottom);
                            if (llBottom != null) {
                                id = R.id.ll_loading;
                                LinearLayout llLoading = view.findViewById(R.id.ll_loading);
                                if (llLoading != null) {
                                    id = R.id.ll_network;
                                    RelativeLayout llNetwork = view.findViewById(R.id.ll_network);
                                    if (llNetwork != null) {
                                        id = R.id.ratingBar;
                                        AppCompatRatingBar ratingBar = view.findViewById(R.id.ratingBar);
                                        if (ratingBar != null) {
                                            id = R.id.rv_flag;
                                            RecyclerView rvFlag = view.findViewById(R.id.rv_flag);
                                            if (rvFlag != null) {
                                                id = R.id.tv_ageSex;
                                                TextView tvAgeSex = view.findViewById(R.id.tv_ageSex);
                                                if (tvAgeSex != null) {
                                                    id = R.id.tv_confirm;
                                                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                                                    if (tvConfirm != null) {
                                                        id = R.id.tv_id;
                                                        TextView tvId = view.findViewById(R.id.tv_id);
                                                        if (tvId != null) {
                                                            id = R.id.tv_name;
                                                            TextView tvName = view.findViewById(R.id.tv_name);
                                                            if (tvName != null) {
                                                                return new ProfileBinding((RelativeLayout) view, ivCountry,
                                                                        ivHead, ivImg, ivSex, llAge, llBottom, llLoading,
                                                                        llNetwork, ratingBar, rvFlag, tvAgeSex, tvConfirm,
                                                                        tvId, tvName);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's resource id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stops at the first selected tag in the shown list; a null adapter or list counts as nothing
     * selected.
     */
    public final boolean hasSelectedTag() {
        if (flagAdapter != null && flagAdapter.getData() != null) {
            for (IndexedFlag flag : flagAdapter.getData()) {
                if (flag.selected)
                    return true;
            }
        }
        return false;
    }

    /**
     * Deselecting always works, but selecting works only while fewer than three shown tags are
     * selected, so with three already chosen a fourth tap shows the limit toast and changes
     * nothing.
     */
    public void onTagClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        IndexedFlag item = flagAdapter.getData().get(position);
        if (item.selected) {
            item.selected = false;
        } else {
            // at most three flags may be selected at once
            boolean canChoose = false;
            if (flagAdapter != null && flagAdapter.getData() != null){
                int chooseCount = 0;
                for (IndexedFlag flag : flagAdapter.getData()) {
                    if (flag.selected)
                        chooseCount++;
                }
                // With 2 selected, 2 < 3 allows a third; with 3 selected, the result is false.
                canChoose = chooseCount < 3;
            }
            if (canChoose)
                item.selected = true;
            else
                Tools.showToast(R.string.choose_max_three);
        }
        // The change is made on the data object itself, so every row is redrawn to show it.
        flagAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or null id returns before the progress section is shown.
     */
    public final void loadUser(String userId){
        if (TextUtils.isEmpty(userId))
            return;
        ArrayList<String> users = new ArrayList<>();
        users.add(userId);
        ((ProfileBinding) binding).sectionTwo.setVisibility(View.VISIBLE);
        // The tag request is chained inside onSuccess, so tags are only loaded after the profile
        // has arrived.
        ServiceLocator.Holder.INSTANCE.queryUsers(toString(), users, new RequestCallback2() {
            @Override
            public void onSuccess(Object o) {
                List<ChatTarget> result = (List<ChatTarget>) o;
                // Drops the result if the screen was destroyed meanwhile, so the views of a
                // finished activity are never updated.
                if (activity == null || activity.isDestroyed())
                    return;
                if (result != null && result.size() > 0) {
                    userInfo = result.get(0);
                    if (userInfo != null) {
                        ((ProfileBinding) binding).textFour.setText(userInfo.nickname);
                        ((ProfileBinding) binding).textThree.setText(String.format(getResources().getString(R.string.rating_id), userInfo.numericId));
                        ((ProfileBinding) binding).textOne.setText(String.valueOf(userInfo.score));
                        // The avatar uses the rank placeholder both while loading and on error,
                        // while the country image below uses the plain loader.
                        ImageLoader.displayCrossFade(activity, userInfo.avatarUrl,
                                ((ProfileBinding) binding).imageTwo,
                                R.mipmap.personal_rank_placeholder,
                                R.mipmap.personal_rank_placeholder);
                        ImageLoader.displayPlain(activity, userInfo.countryUrl, ((ProfileBinding) binding).imageOne);
                    }
                    // With type 0 or no presenter the tags are never requested, so the progress
                    // section is hidden here rather than in showUsers.
                    if (presenter != null && type != 0) {
                        presenter.loadUsers(type);
                    } else {
                        ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
                    }
                } else {
                    ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
                }
            }

            // A failed profile query switches to the same retry layout as showLoadError and logs
            // the error code and message.
            @Override
            public void onFailed(int errorCode, String s) {
                ((ProfileBinding) binding).sectionOne.setVisibility(View.GONE);
                ((ProfileBinding) binding).sectionTwo.setVisibility(View.GONE);
                ((ProfileBinding) binding).headerLayout.setVisibility(View.VISIBLE);
                ServiceLocator.logWarning(CommentUserActivity.class.getSimpleName(),
                        "batchQueryUsers",
                        3000, errorCode + ":" + s);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        imKey = getIntent().getStringExtra("intent_key_im");
        // A missing type extra gives 1, so tags are loaded unless a caller passes 0.
        type = getIntent().getIntExtra("intent_key_type", 1);
        // Created before loadUser runs so that the success callback finds a presenter to request
        // tags from.
        presenter = new RelationPresenterImpl(this);

        ((ProfileBinding) binding).headerLayout.setOnClickListener(v -> loadUser(imKey));

        ((ProfileBinding) binding).sectionTwo.setOnClickListener(v -> {});

        ((ProfileBinding) binding).textTwo.setOnClickListener(view -> {
            // Submission needs a nonzero rating and at least one selected shown tag, and each
            // missing piece gets its own toast.
            if (rating == 0){
                Tools.showToast(R.string.choose_star);
                return;
            }
            if (!hasSelectedTag()){
                Tools.showToast(R.string.choose_tag);
                return;
            }
            ((ProfileBinding) binding).sectionTwo.setVisibility(View.VISIBLE);
            // The float rating is truncated to an int, so 4.5 is sent as 4, and the comment text
            // is sent empty.
            presenter.updateRelations(userInfo.userId, (int) rating, "", getSelectedTagIds());
        });

        ((ProfileBinding) binding).ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
        ((ProfileBinding) binding).list.setLayoutManager(new CommentFlagManager());
        ((ProfileBinding) binding).list.addItemDecoration(new SpacingDecoration(ScreenUtils.dip2px(this, 8f)));
        // The adapter starts empty and is filled only by the rating listener.
        flagAdapter = new TagAdapter();
        ((ProfileBinding) binding).list.setAdapter(flagAdapter);
        flagAdapter.setOnItemClickListener(this::onTagClicked);
        // Starts the chain that loads the profile first and the tags after it.
        loadUser(imKey);
    }

    // ratings of three stars or less offer the flags not marked enabled, higher ratings the enabled ones
    public final RatingBar.OnRatingBarChangeListener ratingChangeListener = (ratingBar, value, b) -> {
        // Stored for the confirm check before the list is refiltered.
        rating = value;
        // A rating of 3.0 takes the first branch and 3.5 the second; each change gives the adapter
        // a new list, and tags from the other group that were selected no longer count toward the
        // limit or the submission.
        if (value <= 3) {
            if (comments != null && flagAdapter != null) {
                List<IndexedFlag> list = new ArrayList<>();
                for (IndexedFlag flag : comments){
                    if (!flag.enabled)
                        list.add(flag);
                }
                flagAdapter.setList(list);
            }
        } else {
            if (comments != null && flagAdapter != null) {
                List<IndexedFlag> list = new ArrayList<>();
                for (IndexedFlag flag : comments){
                    if (flag.enabled)
                        list.add(flag);
                }
                flagAdapter.setList(list);
            }
        }
    };
}
