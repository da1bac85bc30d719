/*
 * Builds a shared OkHttpClient with 10-second connect, read and write timeouts that adds headers
 * and logs responses through LoggingInterceptor; ImageUploadTask sends its uploads through it.
 */
package app.net2;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class DefaultHttpClient {
    public final static OkHttpClient client;

    static {
        OkHttpClient.Builder newClient = new OkHttpClient.Builder();
        newClient.connectTimeout(10, TimeUnit.SECONDS);
        newClient.readTimeout(10, TimeUnit.SECONDS);
        newClient.writeTimeout(10, TimeUnit.SECONDS);
        // 添加打印拦截器
        newClient.addInterceptor(new LoggingInterceptor(null));
        client = newClient.build();
    }
}
