/*
 * Shows a searchable list of users for one relation type, with follow and unfollow buttons on each
 * row. initView reads the type from the arguments, wires the adapter and search box, then calls
 * refreshList. refreshList asks RelationListPresenterImpl for the whole list, and the presenter
 * answers through showRelationList or showListError. The full result is kept in userList, and
 * RelationFilter narrows it by name as the search text changes. Row buttons send requests tagged
 * with this fragment's toString() through TaggedRequester. Their callbacks post a FeedRecord on
 * success, which this fragment receives and answers with another refresh.
 */
package app.relation.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import common.util.Tools;

import app.call.util.TaggedRequester;
import app.mvp.presenter.BaseMvpFragment;
import app.model.response.Article;
import app.model.response.PageList;
import app.relation.presenter.RelationListPresenter;
import app.relation.presenter.RelationListPresenterImpl;
import app.relation.presenter.RelationListView;
import app.session.data.FeedRecord;
import app.ui.adapter.RelationAdapter;
import app.ui.binding.ContentBinding;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelationFragment extends BaseMvpFragment<ContentBinding, RelationListPresenter>
        implements RelationListView, Filterable {
    /**
     * Public so FollowCallback and UnfollowCallback can redraw it after changing an Article.
     */
    public RelationAdapter adapter;
    public RelationFilter filter;
    /**
     * The last unfiltered list from showRelationList; it stays null until the first load with
     * non-null pages, which both the filter and getRelationEvent check.
     */
    public List<Article> userList;
    /**
     * Read from the arguments: "friends" picks the search hint, "fans" hides the result layout,
     * and the value is also sent to the presenter as info.
     */
    public String relationType;

    /**
     * initView reads the type back from the "key_relation_type" argument, so the fragment is
     * expected to be built through this method.
     */
    public static RelationFragment newInstance(String relationType) {
        RelationFragment fragment = new RelationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_relation_type", relationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup) {
        binding = ContentBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // register with the event bus only once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist before refreshList runs at the end of initView.
        presenter = new RelationListPresenterImpl(this);
        relationType = getArguments().getString("key_relation_type");
        binding.searchInput.setHint("friends".equals(relationType) ?
                R.string.search_mutu : R.string.search_follow);
        binding.resultLayout.setVisibility("fans".equals(relationType) ?
                View.GONE : View.VISIBLE);
        filter = new RelationFilter();
        // The header's content layout works as a retry button; showListError makes it visible and
        // showRelationList hides it.
        binding.header.contentLayout.setOnClickListener(v -> refreshList());
        adapter = new RelationAdapter(this);
        binding.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.resultList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_relation);
        // Clicks on these child views reach onRelationButtonClick only because their ids are
        // registered here.
        adapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_unfollow);
        adapter.setOnItemChildClickListener(this::onRelationButtonClick);
        adapter.setOnItemClickListener(this::onUserItemClick);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters userList again; Filter runs performFiltering on a
                // worker thread and publishResults on the UI thread.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refreshList();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops FeedRecord refreshes. The same toString() tag used for the follow
        // and unfollow requests is then passed to cancel.
        EventBus.getDefault().unregister(this);
        TaggedRequester.getInstance().cancel(toString());
        super.onDestroy();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void showRelationList(PageList pageList) {
        binding.loading.rootView.setVisibility(View.GONE);
        binding.header.contentLayout.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.VISIBLE);
        // A null page list leaves both the shown list and userList as they were.
        if (pageList.pages == null) {
            return;
        }
        userList = pageList.pages;
        // With search text present, the new data goes through the filter instead. For example,
        // with "an" typed, a reload shows only names containing "an".
        if (TextUtils.isEmpty(binding.searchInput.getText())) {
            adapter.setList(pageList.pages);
        } else {
            getFilter().filter(binding.searchInput.getText());
        }
    }

    @Override
    public void showListError(String marker, int code, String msg) {
        // The error view brings back the retry header and hides the list; the marker is not used
        // here.
        binding.loading.rootView.setVisibility(View.GONE);
        binding.header.contentLayout.setVisibility(View.VISIBLE);
        binding.resultList.setVisibility(View.GONE);
        Tools.logError("RelationFragment", "getRelationList", 1017,
                "code: " + code + ", msg: " + msg);
    }

    /**
     * The position indexes adapter.getData(), which holds the filtered list, so it matches the
     * visible row. The loading overlay stays visible until the callback hides it. Follow posts and
     * unfollow gets, and both use the user's titleText and this fragment's tag.
     */
    public void onRelationButtonClick(BaseQuickAdapter adapterView, View view, int position) {
        Article user;
        if (view.getId() == R.id.tv_follow) {
            user = ((Article) adapter.getData().get(position));
            if (user != null) {
                binding.loading.rootView.setVisibility(View.VISIBLE);
                TaggedRequester.getInstance().requestPost(toString(), user.titleText,
                        new FollowCallback(this, user));
            }
        } else if (view.getId() == R.id.tv_unfollow) {
            user = ((Article) adapter.getData().get(position));
            if (user != null) {
                binding.loading.rootView.setVisibility(View.VISIBLE);
                TaggedRequester.getInstance().requestGet(toString(), user.titleText,
                        new UnfollowCallback(this, user));
            }
        }
    }

    public void onUserItemClick(BaseQuickAdapter adapterView, View view, int position) {
        // The clicked row's titleText is what identifies the profile that opens.
        PersonalInfoActivity.start(getActivity(), ((Article) adapter.getData().get(position)).titleText);
    }

    public final void refreshList() {
        binding.loading.rootView.setVisibility(View.VISIBLE);
        // Page 1 with Integer.MAX_VALUE as the page size asks for the whole list in one page,
        // under the "refresh" marker.
        presenter.loadPage(1, Integer.MAX_VALUE, relationType, "refresh");
    }

    /**
     * Runs on the main thread for each FeedRecord, including those posted by this fragment's own
     * follow callbacks. It is skipped until the adapter exists and a list has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRelationEvent(FeedRecord message) {
        if (adapter == null || userList == null) {
            return;
        }
        refreshList();
    }

    // lets the follow callbacks reach the inherited binding
    ContentBinding getRelationBinding() {
        return binding;
    }

    /**
     * Matches by case-insensitive substring on the trimmed name and trimmed query. For example,
     * the name " Anna " and the query "AN " become "anna" and "an", so the user is kept.
     */
    public class RelationFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Before any load, the results have a count of 0 and null values, and publishResults
            // passes those values on to setList.
            if (userList == null) {
                return results;
            }
            // An empty query returns the userList instance itself rather than a copy.
            if (TextUtils.isEmpty(constraint)) {
                results.values = userList;
                results.count = userList.size();
                return results;
            }
            List<Article> filterList = new ArrayList<>();
            for (Article user : userList) {
                if (user.name.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                    filterList.add(user);
                }
            }
            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults searchResultList) {
            // The cast is unchecked; values are always either userList or filterList, both lists
            // of Article.
            List<Article> tl = (List<Article>) searchResultList.values;
            adapter.setList(tl);
        }
    }
}
