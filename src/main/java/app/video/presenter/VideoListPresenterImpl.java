/*
 * Runs the three video-feed requests against the shared VideoApi. Each method builds the Flowable
 * and wraps it in an ApiObserver that maps success and failure onto one pair of VideoListView
 * callbacks. It then subscribes and passes the observer to addDisposable. Nothing is cached, so
 * each call is an independent request.
 */
package app.video.presenter;

import app.model.request.BlockRequest;
import app.model.request.NotInterestedRequest;
import app.model.request.VideoListRequest;
import app.model.response.Feed;
import app.model.response.ResponsesBean;

import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import common.util.Tools;
import app.video.api.VideoApiHolder;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Every failure first notifies the view, then goes to Tools.logError with a fixed code: 2000
 * for the list, 2001 for not-interested, 2002 for block.
 */
public class VideoListPresenterImpl extends ViewPresenter<VideoListView> implements VideoListPresenter {

    public VideoListPresenterImpl(VideoListView view) {
        super(view);
    }

    @Override
    public void getVideoList(VideoListRequest request) {
        Flowable<ResponsesBean<List<Feed>>> call = VideoApiHolder.INSTANCE.api
                .getVideoList(request);
        ApiObserver<ResponsesBean<List<Feed>>> callback = new ApiObserver<ResponsesBean<List<Feed>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Feed>> response) {
                // Only the data field of the response reaches the view, passed as received.
                view.onVideoListLoaded(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
                // Of the three failures, only this one forwards the code and message to the view.
                view.onError(code, message);
                Tools.logError("VideoFragment", "getVideoListInfo", 2000, code + ":" + message);
            }
        };
        call.subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void blockUser(BlockRequest request) {
        Flowable<ResponsesBean> call = VideoApiHolder.INSTANCE.api.blockUser(request);
        ApiObserver<ResponsesBean> callback = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                // The id comes from the captured request, not the response, so the view learns
                // which user was blocked without reading the body.
                view.onBlockSucceeded(request.userId);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onBlockFailed();
                Tools.logError("VideoFragment", "blockUser", 2002, code + ":" + message);
            }
        };
        call.subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void postNotInterested(NotInterestedRequest request) {
        Flowable<ResponsesBean> call = VideoApiHolder.INSTANCE.api
                .postNotInterested(request);
        ApiObserver<ResponsesBean> callback = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                // Success carries no data, so the view gets only the signal.
                view.onNotInterestedSucceeded();
            }

            @Override
            public void onFailure(int code, String message) {
                view.onNotInterestedFailed();
                Tools.logError("VideoFragment", "postNotInterestedVideo", 2001, code + ":" + message);
            }
        };
        call.subscribe(callback);
        addDisposable(callback);
    }
}
