/*
 * Callbacks MinePresenterImpl calls with profile, failure, empty-profile, counts, level and
 * notice-dot results; the level and dot arguments may be null.
 */
package app.mine.presenter;

import app.model.response.ArticleDetail;
import app.model.response.DetailedRange;
import app.model.response.Spacing;
import app.mvp.presenter.PresenterBinder;

public interface MineView extends PresenterBinder<MinePresenter> {
    void onUserInfoLoaded(ArticleDetail user);

    void onUserDetailFailed();

    void onNoData();

    void showUserCounts(Spacing size);

    void showLevel(DetailedRange level);

    void showNotifyDot(Integer newCount);
}
