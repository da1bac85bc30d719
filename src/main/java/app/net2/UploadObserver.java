/*
 * Observer for ImageUploadTask streams that parses the emitted response text as a ResponsesBean
 * and reports the outcome to an UploadCallback.
 */
package app.net2;

import app.call.util.LogUtils;
import app.model.response.ResponsesBean;
import app.session.GsonProvider;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UploadObserver implements Observer<String> {
    public final UploadCallback callback;

    public UploadObserver(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(String bean) {
        ResponsesBean response;
        try {
            // A parse failure is logged and reported as a failure, and the method returns before
            // the status check.
            response = GsonProvider.gson.fromJson(bean, ResponsesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("上传照片", "解析错误");
            callback.onFailure();
            return;
        }
        // Only num 0 counts as success, and the callback gets the original JSON text rather than
        // the parsed object; a null parse result, as from empty input, counts as a failure.
        if (response != null && response.num == 0) {
            callback.onSuccess(bean);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure();
    }

    @Override
    public void onComplete() {
    }
}
