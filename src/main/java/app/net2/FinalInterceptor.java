package app.net2;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of HeaderHttpClient; nothing in the tree tells of more work than passing the request
 * on, so it passes it on unchanged.
 */
public class FinalInterceptor implements Interceptor {

    public FinalInterceptor(InterceptorConfig config) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
