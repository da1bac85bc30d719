/*
 * Interceptor that sets the User-Agent and adds the access token, then, for status 200 only, reads
 * the whole response body, logs it with the request URL and hands on a rebuilt body, since a body
 * can be read only once. Responses with other statuses pass through unchanged.
 */
package app.net2;

import android.text.TextUtils;
import app.call.util.LogUtils;
import app.session.AppInfo;
import app.user.UserManager;
import com.selbetor.blink.android.base.App;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    /**
     * The observer argument is ignored.
     */
    public LoggingInterceptor(UploadObserver observer) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取请求
        Request request = chain.request();
        // 获取设备信息
        String deviceInfo = AppInfo.getUserAgent(App.instance);
        // 添加设备信息 和token
        Request.Builder headersBuilder = request.newBuilder();
        // Setting rather than adding ensures that only one User-Agent header is sent.
        headersBuilder.header("User-Agent", deviceInfo);
        // 添加token
        String token = UserManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            // Skipped when the token is null or empty; otherwise appended to any Authorization
            // header already present.
            headersBuilder.addHeader("Authorization", token);
        }
        request = headersBuilder.build();

        Response response = chain.proceed(request);

        if(response.code() == 200){
            ResponseBody responseBody = response.body();
            // The full body is buffered in memory, so a large response is held entirely here.
            byte[] bytes = responseBody.bytes();
            responseBody.close();
            // The rebuilt body is always typed application/json, whatever the server sent.
            ResponseBody newResponseBody = ResponseBody.create(MediaType.get("application/json"), bytes);
            // The bytes are decoded with the platform default charset and spliced in unquoted, so
            // the log line is well-formed JSON only when the body itself is JSON.
            LogUtils.log("okHTTP", "{\"url\":\"" + request.url() + "\",\"response\":" + new String(bytes) + "}");
            // 用新的响应体重建响应
            // Every field except the body is copied from the original response.
            response = response.newBuilder().body(newResponseBody).build();
        }

        return response;

    }
}
