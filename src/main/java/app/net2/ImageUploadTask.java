/*
 * Uploads one image file as a multipart form POST and emits the raw response body text. subscribe
 * builds the form from the string params plus the file part, then enqueues the call on
 * DefaultHttpClient, so it returns at once and the result arrives on an OkHttp callback thread.
 * The emitter gets a single onNext for any HTTP response, whatever its status, or onError on a
 * transport failure; it never calls onComplete.
 */
package app.net2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploadTask implements ObservableOnSubscribe<String> {

    public final String filePath;

    public final Map params;

    public final String fieldName;

    public final String url;

    public ImageUploadTask(String filePath, Map params, String fieldName, String url) {
        this.filePath = filePath;
        this.params = params;
        this.fieldName = fieldName;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        File file = new File(filePath);
        // The part is always labeled image/png, whatever the file's actual format.
        RequestBody fileBody = RequestBody.create(MediaType.get("image/png"), file);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        if (params != null && params.size() > 0) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                // Every value must be a String; any other type makes this cast throw inside
                // subscribe.
                String value = (String) params.get(key);
                // A null filename makes this a plain text field rather than a file part.
                requestBody.addPart(MultipartBody.Part.createFormData(key, null, RequestBody.create(null, value)));
            }
        }
        // The file part's filename is the full path as given, not just its last segment.
        requestBody.addFormDataPart(fieldName, filePath, fileBody);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody.build());
        Request request = requestBuilder.build();
        Call call = DefaultHttpClient.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body text is read in the charset its content type names, else the default
                // one; the source is closed on both paths.
                String result = response.body().string();
                // Once the emitter is disposed, the result is dropped.
                emitter.onNext(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is wrapped in an Exception with the message error and kept as
                // its cause.
                emitter.onError(new Exception("error", e));
            }
        });
    }
}
