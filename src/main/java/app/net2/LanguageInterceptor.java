package app.net2;

import android.text.TextUtils;
import app.session.AppInfo;
import app.user.UserManager;
import com.selbetor.blink.android.base.App;
import java.util.LinkedHashMap;
import java.util.Locale;
import n.e0;
import n.h0;
import n.i0;
import n.x;
import n.y;
import n.z;

/**
 * Adds User-Agent, the device language as a lang header and the access token when set, then
 * proceeds with the rebuilt request.
 */
public class LanguageInterceptor implements z {

    public LanguageInterceptor(InterceptorConfig config) {

    }

    @Override
    public i0 a(z.a chain) {
        // 获取设备信息
        String deviceInfo = AppInfo.getUserAgent(App.instance);
        // 获取请求
        e0 request = chain.b();
        // 添加设备信息 和token
        y url = request.b;
        String method = request.c_3;
        h0 body = request.e;
        LinkedHashMap tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        x.a request1Builder = request.d_3.c();

        // 1. 设备信息
        request1Builder.d("User-Agent");
        request1Builder.a("User-Agent", deviceInfo);

        // 2. 语言
        String lang = Locale.getDefault().getLanguage();
        // The language is read on every request, so a locale change applies to the next call
        // without rebuilding the client.
        request1Builder.a("lang", lang);

        // 3. 登录用户
        String token = UserManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            request1Builder.a("Authorization", token);
        }

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return chain.a(new e0(url, method, request1Builder.c(), body, n.n0.c.F(tags)));
    }
}
