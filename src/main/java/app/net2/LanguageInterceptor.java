/*
 * Application interceptor that sets a User-Agent built from device info, adds a lang header from
 * the default locale, and adds an Authorization header holding the access token when one exists,
 * then passes the rebuilt request on.
 */
package app.net2;

import android.text.TextUtils;
import app.session.AppInfo;
import app.user.UserManager;
import com.selbetor.blink.android.base.App;
import java.io.IOException;
import java.util.Locale;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LanguageInterceptor implements Interceptor {

    /**
     * The config argument is ignored.
     */
    public LanguageInterceptor(InterceptorConfig config) {

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取设备信息
        String deviceInfo = AppInfo.getUserAgent(App.instance);
        // 获取请求
        Request request = chain.request();
        // 添加设备信息 和token
        Request.Builder request1Builder = request.newBuilder();

        // 1. 设备信息
        request1Builder.header("User-Agent", deviceInfo);

        // 2. 语言
        String lang = Locale.getDefault().getLanguage();
        // addHeader appends, so a lang header already on the request would be sent alongside this
        // one.
        request1Builder.addHeader("lang", lang);

        // 3. 登录用户
        String token = UserManager.getInstance().getAccessToken();
        // A null or empty token leaves the request without an Authorization header.
        if (!TextUtils.isEmpty(token)) {
            request1Builder.addHeader("Authorization", token);
        }

        return chain.proceed(request1Builder.build());
    }
}
