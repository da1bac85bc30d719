/*
 * Discards both outcomes of a TimedFlag request; the UserInfoManager given to the constructor is
 * neither kept nor used.
 */
package app.session;

import app.callback.ResultCallback;
import app.model.response.TimedFlag;

public class EmptyCallback implements ResultCallback<TimedFlag> {
    public EmptyCallback(UserInfoManager userInfoManager) {
    }

    @Override
    public void onSuccess(TimedFlag t) {

    }

    @Override
    public void onError(int errorCode, String message) {

    }
}
