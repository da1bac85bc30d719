/*
 * Product list screen showing a two-column grid of products and a balance count. initData creates
 * the presenter and asks for page 1 plus a refresh. The presenter answers through showList,
 * showMessage, showLoadFailed and hideFooter. A tapped product opens the payment sheet through
 * ProductClickListener, which reads listAdapter and listJson from here. An EmptyEvent triggers
 * another refresh.
 */
package web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.DiamondsBinding;
import h.l.a.a.n.k.event.EmptyEvent;
import adapter.DiamondsAdapter;
import web.presenter.PersonalListPresenter;
import web.presenter.PersonalListPresenterImpl;
import web.presenter.PersonalListView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c;
import p.a.a.j_2;

public class PersonalListActivity extends BaseMvpActivity implements PersonalListView {
    public DiamondsAdapter listAdapter;

    public static void start(Context context) {
        h.a.c.a.a.Y(context, PersonalListActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((DiamondsBinding) binding).backImage.setOnClickListener(view -> finish());
        // These views are the content that the page-state view swaps out for its empty and error
        // states.
        pageStateView.contentViews = new View[]{((DiamondsBinding) binding).diamondsList,
                ((DiamondsBinding) binding).availableDiamondsText, ((DiamondsBinding) binding).getDiamondsText};
        // Retry repeats initData's requests: page 1 of the list and a refresh.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = h.a.c.a.a.d(this.pageStateView);
            request.page = "1";
            ((PersonalListPresenter) presenter).loadList(request);
            ((PersonalListPresenter) this.presenter).refresh();
        });
        RecyclerView list = ((DiamondsBinding) binding).diamondsList;
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(listAdapter = new DiamondsAdapter());
        listAdapter.i = new ProductClickListener(this);
        // Paired with the call in onDestroy; avatarUpdateEvent is the handler marked for
        // main-thread delivery.
        c.c().j(this);
    }

    @Override
    public f.b0.a createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @j_2(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(EmptyEvent event) {
        ((PersonalListPresenter) presenter).refresh();
    }

    @Override
    public void showMessage(CodeHolder codeHolder) {
        // The code field is written as text into the count view, which is then made visible.
        h.a.c.a.a.h0(new StringBuilder(), codeHolder.code, "", ((DiamondsBinding) binding).diamondsNumText);
        ((DiamondsBinding) binding).diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFailed() {
        pageStateView.showNetworkError();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Pay methods as JSON from the last shown page, passed on to the payment sheet. It stays null
     * until a page with non-null units arrives.
     */
    public String listJson;

    @Override
    public void showList(PageBundle page) {
        List<TimedIndexed> list = page.units;
        // Only a non-null, empty units list gives the empty state. Null units still fill the grid
        // from records and leave listJson unchanged.
        if (list != null && list.size() == 0) {
            pageStateView.showEmpty();
        } else {
            listAdapter.y(page.records);
            pageStateView.showContent();
            if (page.units != null)
                listJson = new Gson().toJson(page.units);
        }
    }

    @Override
    public void initData() {
        new PersonalListPresenterImpl(this);
        PayRequest request = h.a.c.a.a.d(pageStateView);
        request.page = "1";
        ((PersonalListPresenter) presenter).loadList(request);
        ((PersonalListPresenter) presenter).refresh();
    }

    @Override
    public void showBanners(List<TextValue> data) {

    }

    @Override
    public void hideFooter() {
        ((DiamondsBinding) binding).availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.c().l(this);
    }
}
