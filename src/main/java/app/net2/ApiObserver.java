/*
 * Base subscriber for API streams that closes the loading dialog and then routes each result to
 * onSuccess3 or onFailure. onNext reads the num field of a ResponsesBean: 0 succeeds, 1 posts a
 * LogoutEvent without calling either callback, and any other value fails with the server message.
 * onError maps the throwable's type to a numeric code before calling onFailure, so subclasses
 * implement only the two abstract callbacks.
 */
package app.net2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import app.event.LogoutEvent;
import app.model.response.ResponsesBean;
import app.session.SessionManager;
import com.google.gson.JsonParseException;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.base.App;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.subscribers.DisposableSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> extends DisposableSubscriber<T> {
    /**
     * 开启Loading Dialog的页面
     */
    public Activity activity;
    public Dialog loadingDialog;
    public boolean isLoading = false;
    public boolean dismissOnComplete = true;

    /**
     * Completion does no work; the dialog is closed by onNext or onError instead.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 结束加载
     */
    public void dismissDialog() {
        // When dismissOnComplete is false the dialog stays open, yet both references below are
        // still cleared, so a later call cannot close it.
        if (dismissOnComplete && loadingDialog != null) {
            try {
                // Any exception from dismiss is printed and swallowed, so the result still reaches
                // the callbacks.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity = null;
        this.loadingDialog = null;
    }

    @Override
    public void onNext(T response) {

        // Runs before any branch, so the dialog is closed whether the response succeeds, fails or
        // triggers a logout.
        dismissDialog();

        if (response instanceof ResponsesBean) {
            ResponsesBean baseResponse = (ResponsesBean) response;
            int num = baseResponse.num;
            if (num == 0) {
                onSuccess3(response);
            } else if (num == 1) {
                if (SessionManager.getInstance() == null) {
                    throw new NullPointerException();
                }
                EventBus.getDefault().post(new LogoutEvent());
            } else {
                onFailure(num, baseResponse.message);
            }
        } else {
            // A value of any other type is reported as code -1 with the localized net_error
            // string.
            onFailure(-1,
                    App.instance.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onError(Throwable e) {

        dismissDialog();

        if (e instanceof Exception) {
            ApiException2 error;
            Log.i("tag", "e.toString = " + e.toString());
            // The checks run in this order and the first matching type decides the code; for
            // example, an HttpException with an empty message gives 1003 and the text exception.
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                error = new ApiException2(e, 1003);
                String errorMsg = httpException.getMessage();
                if(!TextUtils.isEmpty(errorMsg)) {
                    error.errorMessage = httpException.getMessage();
                }else{
                    error.errorMessage = "exception";
                }
            } else if(e instanceof ServerException){
                ServerException serverException = (ServerException)e;
                // Server-side failures keep their own errorCode and errorMsg rather than a fixed
                // code.
                error = new ApiException2(serverException, serverException.errorCode);
                error.errorMessage = serverException.errorMsg;
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException) {
                error = new ApiException2(e, 1001);
                error.errorMessage = e.getMessage();
            } else if (e instanceof ConnectException) {
                error = new ApiException2(e, 1002);
                error.errorMessage = e.getMessage();
            } else if (e instanceof SSLHandshakeException) {
                error = new ApiException2(e, 1005);
                error.errorMessage = e.getMessage();
            } else {
                // Any other Exception falls back to code 1000 with its own message, which may be
                // null.
                error = new ApiException2(e, 1000);
                error.errorMessage = e.getMessage();
            }

            onFailure(error.code, error.errorMessage);
        } else {
            // A Throwable that is not an Exception, such as an Error, gets code 1000 and a null
            // message, because errorMessage is never set on this path.
            ApiException2 error = new ApiException2(e, 1000);
            onFailure(error.code, error.errorMessage);
        }
    }

    public abstract void onFailure(int errCode, String msg);

    public abstract void onSuccess3(T response);
}
