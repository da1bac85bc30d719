/*
 * Adapts the token request's result to a TokenListener. A non-empty token is passed on. An empty
 * or null token is passed on as null, so the listener must handle null. A failed request shows an
 * error toast, calls the listener's error method, and reports the code and message.
 */
package call.model;

import android.text.TextUtils;
import android.util.Log;

import app.call.util.CallUtils;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.model.rtc.TokenResult;
import app.resources.ids.StringResources;

public class TokenCallback implements RequestCallback2<TokenResult> {

    public final TokenManager.TokenListener callback;

    public TokenCallback(TokenManager tokenManager, TokenManager.TokenListener callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    /**
     * 网易云信
     * 获取网络通话token
     */
    @Override
    public void onSuccess(TokenResult apiResult) {
        // TextUtils.isEmpty treats null and "" alike, so both end in onReceiveToken(null), not in
        // the error callback.
        String token = apiResult.token;
        if (!TextUtils.isEmpty(token)) {
            Log.d("NERTCVideoCallImpl","load token success");
            callback.onReceiveToken(token);
        } else {
            Log.d("NERTCVideoCallImpl","load token failed ");
            callback.onReceiveToken(null);
        }
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        CallUtils.showShortToast(StringResources.error_page_later);
        Log.d("NERTCVideoCallImpl","load token failed ");
        callback.onReceiveTokenError();
        // Reported as "code:message": code 500 with "busy" becomes "500:busy".
        ServiceLocator.report("NERTCVideoCallImpl",
                "getToken4Talk",
                3002,
                code+":"+errorMessage);
    }
}
