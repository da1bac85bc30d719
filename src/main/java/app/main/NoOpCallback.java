/*
 * Subscriber that discards the outcome. Failures are ignored, and a success is only cast to
 * ResponsesBean, which throws if the result has another type.
 */
package app.main;

import app.model.response.ResponsesBean;

public class NoOpCallback extends KeyedCallbackBase {
    public NoOpCallback(RequestManager requestManager, String tag) {
        super(tag);
    }

    @Override
    public void onFailure(int code, String reason) {

    }

    @Override
    public void onSuccess3(Object result) {
        ResponsesBean bean = (ResponsesBean) result;
    }
}
