/*
 * Callbacks the feed screen implements for VideoListPresenter results, with one success and one
 * failure method per request type.
 */
package app.video.presenter;

import app.model.response.Feed;

import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface VideoListView extends PresenterBinder<VideoListPresenter> {

    void onVideoListLoaded(List<Feed> videoList);

    void onError(int code, String message);

    void onBlockSucceeded(String userId);

    void onBlockFailed();

    void onNotInterestedSucceeded();

    void onNotInterestedFailed();
}
