package app.main;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

/**
 * Callback that ignores both success and failure.
 */
public class NoOpCallback2 extends ApiObserver {

    @Override
    public void onFailure(int code, String msg) {
        // Intentionally empty
    }

    @Override
    public void onSuccess3(Object data) {
        ResponsesBean<?> resp = (ResponsesBean<?>) data;
        // Intentionally empty
    }
}
