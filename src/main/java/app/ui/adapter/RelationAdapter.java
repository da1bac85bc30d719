/*
 * List adapter for item_relation rows backed by Article objects. Each bind looks up the five row
 * views again and throws a NullPointerException naming the first one missing. It then loads the
 * avatar with Glide, scoped to the owning fragment, and fills in the name and signature. Exactly
 * one of the follow and unfollow labels is shown, chosen by the item's followed flag.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Article;

public class RelationAdapter extends BaseQuickAdapter {

    public final Fragment fragment;

    /**
     * The fragment is kept so Glide requests can be tied to it; no initial data list is given to
     * the superclass.
     */
    public RelationAdapter(Fragment fragment) {
        super(R.layout.item_relation, null);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object data) {
        // The adapter is raw, so items arrive as Object; any item that is not an Article throws
        // ClassCastException here.
        Article item = (Article) data;
        View itemView = baseViewHolder.itemView;
        // id tracks the lookup in progress, so the exception below names the first missing view;
        // e.g. it names R.id.tv_sign when the row has no signature text.
        int id = R.id.iv_avatar;
        ImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            id = R.id.tv_follow;
            TextView tvFollow = itemView.findViewById(R.id.tv_follow);
            if (tvFollow != null) {
                id = R.id.tv_name;
                TextView tvName = itemView.findViewById(R.id.tv_name);
                if (tvName != null) {
                    id = R.id.tv_sign;
                    TextView tvSign = itemView.findViewById(R.id.tv_sign);
                    if (tvSign != null) {
                        id = R.id.tv_unfollow;
                        TextView tvUnfollow = itemView.findViewById(R.id.tv_unfollow);
                        if (tvUnfollow != null) {
                            // Throws ClassCastException if the item layout's root is not a
                            // LinearLayout.
                            LinearLayout root = (LinearLayout) itemView;
                            Fragment fragment = this.fragment;
                            String avatarUrl = item.photoUrl;
                            // When ImageLoader reports the fragment unavailable, no load starts
                            // and the ImageView keeps its previous drawable, which on a recycled
                            // row may belong to another item.
                            if (!ImageLoader.isFragmentUnavailable(fragment)) {
                                // The same mipmap serves as both placeholder and error image.
                                Glide.with(fragment).asDrawable().load(avatarUrl)
                                        .apply(ImageLoader.placeholderOptions(R.mipmap.personal_rank_placeholder,
                                                R.mipmap.personal_rank_placeholder)).into(ivAvatar);
                            }
                            tvName.setText(item.name);
                            // A null or empty signature becomes an empty string, which clears text
                            // left over from a recycled row.
                            tvSign.setText(TextUtils.isEmpty(item.signature) ? "" : item.signature);
                            // Both visibilities are set in each branch because rows are recycled
                            // and would otherwise keep the previous item's follow state.
                            if (item.followed) {
                                tvFollow.setVisibility(View.GONE);
                                tvUnfollow.setVisibility(View.VISIBLE);
                            } else {
                                tvFollow.setVisibility(View.VISIBLE);
                                tvUnfollow.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
