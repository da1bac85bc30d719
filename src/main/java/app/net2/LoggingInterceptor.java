package app.net2;

import android.text.TextUtils;
import app.call.util.LogUtils;
import app.session.AppInfo;
import app.user.UserManager;
import com.selbetor.blink.android.base.App;
import java.util.LinkedHashMap;
import n.a0;
import n.d0;
import n.e0;
import n.h0;
import n.i0;
import n.j0;
import n.w;
import n.x;
import n.y;
import n.z;

/**
 * Replaces User-Agent, adds the access token when present, and logs the body of status 200
 * responses.
 */
public class LoggingInterceptor implements z {

    public LoggingInterceptor(UploadObserver observer) {
    }

    @Override
    public i0 a(z.a chain) {
        // 获取请求
        e0 request = chain.b();
        // 获取设备信息
        String deviceInfo = AppInfo.getUserAgent(App.instance);
        // 添加设备信息 和token
        y url = request.b;
        String method = request.c_3;
        h0 body = request.e;
        LinkedHashMap tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // Tags are copied so the rebuilt request keeps them.
            tags = new LinkedHashMap<>(request.f);
        }
        x.a headersBuilder = request.d_3.c();
        // Removing first ensures that only one User-Agent header is sent.
        headersBuilder.d("User-Agent");
        headersBuilder.a("User-Agent", deviceInfo);
        // 添加token
        String token = UserManager.getInstance().getAccessToken();
        // No Authorization header is sent when there is no token.
        if (!TextUtils.isEmpty(token)) {
            headersBuilder.a("Authorization", token);
        }
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        request = new e0(url, method, headersBuilder.c(), body, n.n0.c.F(tags));

        i0 response = chain.a(request);

        // Only status 200 bodies are read, logged and replaced; other responses pass on unread.
        if(response.d_3 == 200){
            j0 responseBody = response.g;
            // A body can be consumed only once, so its bytes are kept and a new body is built from
            // them.
            byte[] bytes = h.b.a.a.f_2.g_2.S(responseBody.i(), h.b.a.a.f_2.g_2.k());
            responseBody.close();
            // The new body is always typed application/json, whatever the original content type.
            j0 newResponseBody = j0.J(a0.c("application/json"),bytes);
            LogUtils.debug("okHTTP", "{\"url\":\"" + request.b.j + "\",\"response\":" + new String(bytes) + "}");
            // 用新的响应体重建响应
            e0 originalRequest = response.a_4;
            d0 protocol = response.b;
            int code = response.d_3;
            String message = response.c;
            w handshake = response.e;
            x.a responseHeaders = response.f.c();
            i0 networkResponse = response.h_3;
            i0 cacheResponse = response.i;
            i0 priorResponse = response.j;
            long sentRequestAtMillis = response.k;
            long receivedResponseAtMillis = response.l_4;
            n.n0.g.c exchange = response.m;
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            if (originalRequest == null) {
                throw new IllegalStateException("request == null");
            }
            if (protocol == null) {
                throw new IllegalStateException("protocol == null");
            }
            if (message == null) {
                throw new IllegalStateException("message == null");
            }
            // Every field except the body is copied from the original response.
            response = new i0(originalRequest, protocol, message, code, handshake, responseHeaders.c(), newResponseBody,
                    networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
        }

        response.close();

        return response;

    }
}
