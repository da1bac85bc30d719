/*
 * Presenter contract for the video feed: loading feeds, blocking a user and marking content as not
 * interesting. Each result is answered through VideoListView.
 */
package app.video.presenter;

import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;

import app.mvp.presenter.Releasable;

public interface VideoListPresenter extends Releasable {
    void getVideoList(VideoListRequest request);

    void blockUser(BlockRequest request);

    void postNotInterested(NotInterestedRequest request);
}
