/*
 * OkHttp interceptor that handles only HTTP 200 responses. For those, it reads the whole body
 * through Tools.decode with Tools.getKey() and logs the URL together with the decoded text. It
 * then returns a rebuilt response whose body holds the decoded bytes under the original content
 * type. Responses with any other status pass through untouched.
 */
package app.net2;

import app.call.util.LogUtils;
import common.util.Tools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor2 implements Interceptor {

    /**
     * config is accepted but not kept.
     */
    public LoggingInterceptor2(InterceptorConfig config) {}

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.code() == 200){
            // Reading byteStream consumes the original body, which is why a new ResponseBody must
            // replace it below.
            byte[] responseData = Tools.decode(response.body().byteStream(), Tools.getKey());
            MediaType mediaType = response.body().contentType();
            // new String uses the platform default charset, and the decoded text is inserted into
            // the log line as-is.
            LogUtils.log("okHTTP", "{" + "\"url\":" + "\"" + request.url() + "\"" + "," + "\"response\":" + new String(responseData) + "}");
            byte[] newResponseData = responseData;
            // The builder copies the original response's status and headers, so only the body
            // changes.
            Response.Builder builder = new Response.Builder(response);
            ResponseBody body = ResponseBody.create(mediaType, newResponseData);
            builder.body(body);
            return builder.build();
        }
        return response;
    }
}
