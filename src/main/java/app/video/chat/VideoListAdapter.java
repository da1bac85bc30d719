/*
 * Binds a list of Feed entries to video cards in a RecyclerView hosted by a VideoFragment. Each
 * bind first queues a background preload of the entry's video through the shared
 * VideoPreloadManager, then fills the card's images and texts and wires its buttons. The hi button
 * goes through sayHi and SayHiCallback. The call buttons go through checkCallPermission, which
 * opens a call screen only after the member check succeeds. Loading indicators, popups and image
 * requests all go through the fragment.
 */
package app.video.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blink.android.video.fragment.VideoFragment;
import com.selbetor.blink.android.video.util.VideoListItemView;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import app.call.util.LogUtils;
import app.imageload.ImageLoader;
import app.model.response.FlagSet;
import app.model.response.Feed;
import app.model.response.ItemDetail;
import app.session.AppInfo;
import app.session.RequestManager;
import app.shop.ui.VipActivity2;

import common.util.Tools;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the fragment when the adapter is built, so it is null if the fragment was not
     * attached then; inflation and preloading both use it.
     */
    public Context context = null;

    /**
     * The caller's own list, not a copy, read directly by getItemCount and onBindViewHolder;
     * changes to it need a notify call to show.
     */
    public final List<Feed> items;

    public final VideoFragment fragment;

    public VideoListAdapter(List<Feed> items, VideoFragment fragment) {
        this.items = items;
        this.fragment = fragment;
        this.context = fragment.getContext();
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoListItemView videoItemView;
        public ImageView thumbView;
        public FrameLayout container;
        public ImageView headerImage;

        public ImageView anchorStateView;

        public TextView anchorNameView;

        public ImageView countryIcon;

        public TextView countryNameView;
        public ImageView hiButton;

        public ImageView callPhoneButton;

        public ImageView videoCallButton;

        public ImageView messageButton;

        public ImageView moreButton;

        public ImageView levelIcon;
        /**
         * Looks up each view once per inflated card so later binds reuse them; the thumbnail comes
         * from inside videoItemView, the rest from the card root.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            videoItemView = itemView.findViewById(R.id.video_item_view);
            TextView titleView = videoItemView.findViewById(R.id.tv_title);
            thumbView = videoItemView.findViewById(R.id.iv_thumb);
            container = itemView.findViewById(R.id.container);
            headerImage = (ImageView)itemView.findViewById(R.id.iv_headerImg);
            anchorStateView = itemView.findViewById(R.id.iv_anchorState);
            anchorNameView = itemView.findViewById(R.id.tv_anchorName);
            countryIcon = itemView.findViewById(R.id.iv_country);
            countryNameView = itemView.findViewById(R.id.tv_country);
            hiButton = itemView.findViewById(R.id.iv_hi);
            callPhoneButton = itemView.findViewById(R.id.iv_callPhone);
            videoCallButton = itemView.findViewById(com.luck.picture.lib.R.id.iv_video);
            messageButton = itemView.findViewById(R.id.iv_Message);
            moreButton = itemView.findViewById(R.id.iv_moreSelect);
            levelIcon = itemView.findViewById(R.id.iv_level);
        }
    }

    /**
     * Shows loading, asks the server about calling checkId, and on success opens a video or audio
     * call screen for user. Only the exact strings videoChat and voiceChat open a screen; any
     * other value just dismisses loading.
     */
    public final void checkCallPermission(String checkId,String chatType,ItemDetail user){
        fragment.showLoading();
        RequestManager.getInstance().fetchMember(fragment.toString(),
                checkId, chatType, new RequestManager.MemberCallback() {
                    @Override
                    public void onSuccess(FlagSet flagSet) {

                        fragment.dismissLoading();

                        if (chatType.equals("videoChat")) {
                            CallUtils.startVideoCall(fragment.getActivity(), user);
                        } else if (chatType.equals("voiceChat")) {
                            CallUtils.startAudioCall(fragment.getActivity(), user);
                        }

                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        fragment.dismissLoading();
                        Tools.showToast(R.string.check_allow_call_error);
                        Tools.logError("VideoFragment", "onAllowCallError",
                                2006, "code:" + errCode + ", msg:" + errMessage);

                    }

                    // A result code instead of success opens VipActivity2 for 2 and
                    // DiamondsActivity for 1; other codes only dismiss loading and log.
                    @Override
                    public void onResultCode(int code) {

                        fragment.dismissLoading();

                        if (code == 2) {
                            VipActivity2.start(fragment.getContext());
                        } else if (code == 1) {
                            DiamondsActivity.start(fragment.getContext());
                        }
                        Tools.logError("VideoFragment", "onAllowCallError", 2007, "type:" + code);
                    }
                });

    }

    /**
     * Starts a detail request for the feed's user and hands the holder and item to SayHiCallback,
     * which flips the buttons when the reply comes; loading stays shown until then.
     */
    public void sayHi(Feed item, VideoViewHolder holder, View v) {
        String targetUserId = item.feedMeta.userId;
        fragment.showLoading();
        RequestManager.getInstance().requestDetail(fragment.toString(), targetUserId
                , new SayHiCallback(this, targetUserId, holder, item));
    }

    /**
     * Every card opens the same fragment-owned popup, centred over the fragment's root view.
     */
    public void showMoreMenu(View v) {
        fragment.moreMenuPopup.showAtLocation(fragment.binding
                .root, true, Gravity.CENTER, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        final Feed item = items.get(position);

        // Preloading is keyed by the URL in feedTitle. If the cache does not yet hold it, a task
        // is stored under that URL, replacing any earlier task for it, and started on the single
        // worker thread only while preloading is enabled; otherwise it just waits in the map.
        VideoPreloadManager preloadManager = VideoPreloadManager.getInstance(this.context);
        String url = item.feedTitle;
        if (!preloadManager.isPreloaded(url)) {
            PreloadTask preloadTask = new PreloadTask();
            preloadTask.url = url;
            preloadTask.position = position;
            preloadTask.cacheServer = preloadManager.cacheFiles;


            LogUtils.log("preload", "addPreloadTask: " + position);
            preloadManager.preloadTasks.put(url, preloadTask);
            if (preloadManager.preloadEnabled) {
                preloadTask.start(preloadManager.executor);
            }
        }

        // The thumbnail gets 20dp corners converted to pixels; the avatar below uses a fixed
        // radius of 15.
        ImageLoader.displayRoundedInFragment(fragment, item.feedUrl
                , holder.thumbView, R.drawable.video_place_holder
                , R.drawable.video_error_holder, AppInfo.dpToPx(
                        fragment.getContext(), 20.0F));
        holder.anchorNameView.setText(item.feedMeta.nickname);
        // Only gender "1" gets meal_place_holder as placeholder and error image; any other value,
        // null included, gets female_place_holder.
        if (TextUtils.equals(item.feedMeta.gender, "1")) {
            ImageLoader.displayRoundedInFragment(fragment, item.feedMeta.avatarUrl, holder.headerImage
                    , R.drawable.meal_place_holder, R.drawable.meal_place_holder, 15);
        } else {
            ImageLoader.displayRoundedInFragment(fragment, item.feedMeta.avatarUrl, holder.headerImage
                    , R.drawable.female_place_holder, R.drawable.female_place_holder, 15);
        }
        // Listeners are set again on every bind because holders are reused; each lambda captures
        // this bind's item, so a tap acts on the entry now shown.
        holder.headerImage.setOnClickListener(v-> {
            PersonalInfoActivity.start(fragment.getContext(), item.feedMeta.userId);
        });
        // The state badge shows only for online users, and the busy image takes precedence over
        // the online one.
        if (item.feedMeta.online) {
            holder.anchorStateView.setVisibility(View.VISIBLE);
            if (item.feedMeta.busy) {
                holder.anchorStateView.setImageResource(R.drawable.video_busy_state);
            } else {
                holder.anchorStateView.setImageResource(R.drawable.online_state_anchor_video_fg);
            }
        } else {
            holder.anchorStateView.setVisibility(View.GONE);
        }
        holder.countryNameView.setText(item.feedMeta.country);
        ImageLoader.displayPlainInFragment(fragment, item.feedMeta.countryIconUrl, holder.countryIcon);
        // Exactly one of hi and message is visible, chosen from hasSaidHi.
        if (item.feedMeta.hasSaidHi) {
            holder.hiButton.setVisibility(View.GONE);
            holder.messageButton.setVisibility(View.VISIBLE);
        } else {
            holder.hiButton.setVisibility(View.VISIBLE);
            holder.messageButton.setVisibility(View.GONE);
        }
        holder.hiButton.setOnClickListener(v-> {
            sayHi(item, holder, v);
        });
        holder.messageButton.setOnClickListener(v-> {
            TalkActivity.start(context, item.feedMeta);
        });
        holder.callPhoneButton.setOnClickListener(v-> {
            checkCallPermission(item.feedMeta.accountId, "voiceChat", item.feedMeta);
        });
        holder.videoCallButton.setOnClickListener(v-> {
            checkCallPermission(item.feedMeta.accountId, "videoChat", item.feedMeta);
        });
        // A callType of "3" hides the video call button, leaving voice only on that card; any
        // other value, null included, shows it.
        if (TextUtils.equals(item.feedMeta.callType, "3")) {
            holder.videoCallButton.setVisibility(View.GONE);
        } else {
            holder.videoCallButton.setVisibility(View.VISIBLE);
        }
        holder.moreButton.setOnClickListener(this::showMoreMenu);
        // The level icon appears only when feedOwner exists with ownerId above 0 and is loaded
        // from ownerEmail; otherwise it is hidden so a reused card drops the previous entry's
        // icon.
        if (item.feedOwner != null && item.feedOwner.ownerId > 0) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            ImageLoader.displayInFragment(fragment, item.feedOwner.ownerEmail, holder.levelIcon
                    , R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_video_item, parent, false);
        return new VideoViewHolder(v);
    }
}
