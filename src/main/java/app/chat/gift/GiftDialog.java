/*
 * Shows a gift picker anchored to the bottom of the screen. The gift list is fetched when the view
 * is created, split into pages of eight by GiftListCallback, and shown in a ViewPager with a
 * four-column grid on each page and a row of page dots below it. Tapping a gift makes it the
 * single selection across all pages and reveals its send button; tapping that button sends the
 * gift through RequestManager, and GiveGiftCallback then posts the chat message. The diamond
 * balance is fetched each time the dialog starts and again after a successful send. Callers must
 * set session, sessionType and talkActivity before a gift is sent, because the send path reads
 * them.
 */
package app.chat.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.call.util.CallUtils;
import app.core.RequestCallback2;
import app.core.RequestService;
import app.core.ServiceLocator;
import app.helper.ActivityHelper;
import app.main.MapCallbackRelay;
import app.main.RequestManager;
import app.main.ApiServiceHolder;
import common.model.ChatTarget;
import common.model.request.GiftListRequest;
import common.model.request.SendGiftRequest;
import common.model.response.DiamondsBalance;
import common.model.response.GiftItem;
import app.nav.DiamondsNavigator;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import app.resources.ids.ResStyle;
import app.ui.binding2.TabPagerBinding;
import app.util.Logger2;
import app.util.Marker;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 赠送礼物对话框
 */
public class GiftDialog extends DialogFragment {

    /**
     * Pages of gifts, each holding up to eight items; GiftListCallback replaces the whole list,
     * and the pager reads it for both its page count and each page's contents.
     */
    public List<List<GiftItem>> gifts = new ArrayList<>();

    public GiftPagerAdapter pagerAdapter;

    public GiftPointAdapter pointAdapter;

    /**
     * The one gift selected across all pages, or null when none is; adapters compare it to their
     * items by reference, not by id.
     */
    public GiftItem selectedGift;

    /**
     * Index of the page on screen, kept current by the page-change listener and read by
     * GiftPointAdapter to highlight one dot.
     */
    public int selectedPage = 0;

    /**
     * Set from outside before any send; the send path reads targetId from it, and GiveGiftCallback
     * reads the IM account and session type to address the gift message.
     */
    public ChatTarget session;
    public SessionTypeEnum sessionType;
    public TabPagerBinding binding;
    /**
     * Must be a TalkActivity, because GiveGiftCallback casts it to that type to send the gift
     * message.
     */
    public Marker talkActivity;


    /**
     * One adapter per page index, kept while pages are destroyed and rebuilt, so a page rebuilt
     * after scrolling back reuses its adapter and a selection change can refresh every page.
     */
    public Map<Integer, GiftAdapter> pageAdapters = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, and onCreate runs
        // before that point.
        setStyle(DialogFragment.STYLE_NO_TITLE, ResStyle.GiftDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(Layouts.dialog_gift, container, false);
        binding = TabPagerBinding.bind(view);
        pagerAdapter = new GiftPagerAdapter();
        binding.pager.setAdapter(pagerAdapter);
        // The page-dot row is laid out horizontally under the pager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.messageList.setLayoutManager(layoutManager);
        pointAdapter = new GiftPointAdapter();
        binding.messageList.setAdapter(pointAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot highlight depends on the current page, so the dot list is the only
                // view refreshed here.
                selectedPage = position;
                pointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        RequestService service = ServiceLocator.Holder.INSTANCE.service;
        // The dialog's toString is the key that groups its callbacks in RequestManager; sendGift
        // and onDestroyView pass the same key.
        String key = toString();
        GiftListCallback callback = new GiftListCallback(this);
        RequestManager manager = (RequestManager) service;
        // Callbacks are registered per dialog so they can be cleared together later
        Object tag = new Object();
        // The per-key map is created on first use, and a fresh Object as the tag keeps this
        // callback separate from others stored under the same key.
        HashMap<Object, RequestCallback2> callbacks = manager.callbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            manager.callbacks.put(key, callbacks);
        }
        callbacks.put(tag, callback);
        // The request carries the device language code, for example "en" for an English locale.
        GiftListRequest request = new GiftListRequest(Locale.getDefault().getLanguage());
        // The relay receives the same key and tag that the callback was stored under above.
        ApiServiceHolder.instance.api.getGiftList(request).subscribe(new MapCallbackRelay(manager, key, key, tag));

        binding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiamondsNavigator.Holder.INSTANCE.router.openDiamonds(getContext());
            }
        });

        return view;
    }

    /**
     * Fetches the diamond balance and writes it into titleText; it is called from onStart and by
     * GiveGiftCallback after a successful send. It registers its callback the same way
     * onCreateView does, so each call adds another entry under this dialog's key.
     */
    public final void refreshDiamonds() {
        RequestService service = ServiceLocator.Holder.INSTANCE.service;
        String key = toString();
        RequestCallback2<DiamondsBalance> callback = new RequestCallback2<DiamondsBalance>() {
            @Override
            public void onFailed(int i, String s) {
                ServiceLocator.log(GiftDialog.class.getSimpleName(), "getDiamondsStone", 3005,
                        ActivityHelper.join(i, ":", s));
            }

            @Override
            public void onSuccess(DiamondsBalance result) {
                // The balance is shown as plain digits; a balance of 120 becomes "120".
                binding.titleText.setText(String.valueOf(result.balance));
            }

            @Override
            public void onStart() {

            }
        };
        RequestManager manager = (RequestManager) service;
        Object tag = new Object();
        HashMap<Object, RequestCallback2> callbacks = manager.callbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            manager.callbacks.put(key, callbacks);
        }
        callbacks.put(tag, callback);
        ApiServiceHolder.instance.api.getDiamondsBalance().subscribe(new MapCallbackRelay(manager, key, key, tag));
    }

    @Override
    public void onDestroyView() {
        // Clears by the same toString key under which this dialog's requests were registered.
        CallUtils.clearCaches(toString());
        Logger2.logError("GiftDialog", "onDestroyView");
        super.onDestroyView();
    }

    public class GiftPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container below; if the recyclerView is
            // missing, this fails at once with the resource name in the message.
            View view = LayoutInflater.from(getContext()).inflate(Layouts.item_gift_page, null, false);
            int recyclerViewId = Ids.recyclerView;
            RecyclerView recyclerView = view.findViewById(recyclerViewId);
            if (recyclerView == null) {
                String resourceName = view.getResources().getResourceName(recyclerViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout rootView = (LinearLayout) view;

            // Four columns, so a full page of eight gifts fills two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
            // Reuses the cached adapter for this page; position stays below gifts.size() because
            // getCount returns that size.
            GiftAdapter giftAdapter = pageAdapters.get(position);
            if (giftAdapter == null) {
                giftAdapter = new GiftAdapter(gifts.get(position));
                pageAdapters.put(position, giftAdapter);
            }
            recyclerView.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedGift = (GiftItem) adapter.getData().get(position);
                    // Refreshes every cached page adapter, not only this one, so a gift selected
                    // earlier on another page is redrawn as unselected.
                    for (Map.Entry<Integer, GiftAdapter> integerGiftAdapterEntry : pageAdapters.entrySet()) {
                        integerGiftAdapterEntry.getValue().notifyDataSetChanged();
                    }
                }
            });
            // Child views must be registered by id before the child-click listener reports clicks
            // on them.
            giftAdapter.addChildClickViewIds(Ids.ll_send);
            giftAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == Ids.ll_send) {
                        // Sends selectedGift rather than the tapped row, but the send button is
                        // visible only on the selected row, so the two match; nothing is sent
                        // while no gift is selected, and session must already be set.
                        if (selectedGift != null) {
                            SendGiftRequest sendGiftRequest = new SendGiftRequest(session.targetId, selectedGift.id);
                            RequestService service = ServiceLocator.Holder.INSTANCE.service;
                            ((RequestManager) service).sendGift(GiftDialog.this.toString(), sendGiftRequest, new GiveGiftCallback(GiftDialog.this));
                        }

                    }
                }
            });
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the page view is removed; its adapter stays in pageAdapters for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            // Zero until the gift list arrives, which leaves the pager empty.
            return gifts.size();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dim flag is set with a dim amount of 0, so nothing behind the dialog is darkened.
        layoutParams.dimAmount = 0;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Anchors the dialog to the bottom edge at full screen width.
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        // Runs on every start, so the balance is fetched again each time the dialog becomes
        // visible.
        refreshDiamonds();
    }



    /**
     * Renders one gift cell; the selected cell swaps its name and first price for the send button.
     */
    public class GiftAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {

        public GiftAdapter(@Nullable List<GiftItem> data) {
            super(Layouts.item_gift, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, GiftItem item) {
            View itemView = baseViewHolder.itemView;
            // Each view is looked up in turn, and id always holds the last id tried, so the
            // exception at the end names the first missing view; for example, if tv_name is
            // missing, id equals Ids.tv_name when it throws.
            int id = Ids.iv_gift;
            ImageView icon = itemView.findViewById(id);
            if (icon != null) {
                id = Ids.ll_send;
                LinearLayout ll_send = itemView.findViewById(id);
                if (ll_send != null) {
                    id = Ids.rl_content;
                    RelativeLayout rl_content = itemView.findViewById(id);
                    if (rl_content != null) {
                        id = Ids.tv_diamonds_num1;
                        TextView num1 = itemView.findViewById(id);
                        if (num1 != null) {
                            id = Ids.tv_diamonds_num2;
                            TextView num2 = itemView.findViewById(id);
                            if (num2 != null) {
                                id = Ids.tv_name;
                                TextView name = itemView.findViewById(id);
                                if (name != null) {
                                    id = Ids.tv_send;
                                    TextView send = itemView.findViewById(id);
                                    if (send != null) {
                                        LinearLayout root = (LinearLayout) itemView;
                                        name.setText(item.name);
                                        num1.setText(String.valueOf(item.diamonds));
                                        num2.setText(String.valueOf(item.diamonds));
                                        Fragment fragment = GiftDialog.this;
                                        String url = item.imageUrl;
                                        // The image load is skipped when the dialog has no
                                        // context, such as after it has been detached.
                                        boolean wl = fragment == null || fragment.getContext() == null;
                                        if (!wl) {
                                            // Center crop with corners rounded by one pixel, and
                                            // disk caching turned off, so Glide neither writes
                                            // this image to nor reads it from its disk cache.
                                            RequestOptions rd = new RequestOptions()
                                                    .transform(new CenterCrop(), new RoundedCorners(1))
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                                            Glide.with(fragment).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).apply(rd).into(icon);
                                        }
                                        // Reference comparison: the selected look follows the
                                        // exact GiftItem object that the click listener stored.
                                        if (selectedGift != null && item == selectedGift) {
                                            rl_content.setSelected(true);
                                            ll_send.setVisibility(View.VISIBLE);
                                            name.setVisibility(View.INVISIBLE);
                                            num1.setVisibility(View.INVISIBLE);
                                        } else {
                                            rl_content.setSelected(false);
                                            ll_send.setVisibility(View.GONE);
                                            name.setVisibility(View.VISIBLE);
                                            num1.setVisibility(View.VISIBLE);
                                        }
                                        // Returning here is the only way out of this method that
                                        // avoids the exception below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * One dot per page of gifts; its data is the same page list the pager shows, set by
     * GiftListCallback.
     */
    public class GiftPointAdapter extends BaseQuickAdapter<List<GiftItem>, BaseViewHolder> {

        public GiftPointAdapter() {
            super(Layouts.item_gift_point, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, List<GiftItem> item) {
            View itemView = baseViewHolder.itemView;
            int id = Ids.iv_select;
            final ImageView holder = itemView.findViewById(id);
            if (holder == null) {
                String resourceName = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout root = (LinearLayout) itemView;
            // The dot at selectedPage is drawn selected and every other dot is cleared, because
            // notifyDataSetChanged rebinds them all.
            holder.setSelected(selectedPage == baseViewHolder.getAdapterPosition());
        }
    }





}
