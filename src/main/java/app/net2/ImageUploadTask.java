package app.net2;

import app.call.util.AppUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import n.a0;
import n.b0;
import n.e0;
import n.f0;
import n.h0;
import n.i0;
import n.j0;

/**
 * Uploads one file as a multipart POST and emits the response text once; a network failure becomes
 * an error with message "error".
 */
public class ImageUploadTask implements j.b.g_2<String> {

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
    public void a(j.b.f_2<String> emitter) {
        File file = new File(filePath);
        // The file is always sent as image/png, whatever its real format.
        f0 fileBody = new f0(file, a0.c("image/png"));
        b0.a requestBody = new b0.a();
        requestBody.d(b0.h);
        // Every params value must be a String or the cast throws; null or empty params send only
        // the file part.
        if (params != null && params.size() > 0) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                String value = (String) params.get(key);
                requestBody.b(b0.c.b(key, null, h0.a_4.a(value, null)));
            }
        }
        // The file part goes after all text fields and uses the full path as its file name.
        requestBody.a(fieldName, filePath, fileBody);
        e0.a requestBuilder = new e0.a();
        requestBuilder.f(url);
        requestBuilder.d("POST", requestBody.c());
        e0 request = requestBuilder.b();
        n.f_2 call = DefaultHttpClient.client.a(request);
        ((n.n0.g.e_2) call).i(new n.g_2() {
            @Override
            public void a(n.f_2 call, i0 response) {
                String result;
                j0 value = response.g;
                o.h_2 source = value.K();
                try {
                    a0 contentType = value.s();
                    Charset charset;
                    // Falls back to the default charset when the response has no content type or
                    // no charset.
                    if (contentType == null || (charset = contentType.a(l.s.a.a)) == null) {
                        charset = l.s.a.a;
                    }
                    result = source.q(n.n0.c.y(source, charset));
                } catch (Throwable e) {
                    // The source is closed on both paths; on failure the original throwable is
                    // rethrown after closing.
                    AppUtils.closeFinally(source, e);
                    throw e;
                }
                AppUtils.closeFinally(source, null);
                j.b.q.e.b.d.a createEmitter = (j.b.q.e.b.d.a) emitter;
                // A null body text becomes an error; once the emitter is disposed, the result is
                // dropped.
                if (result == null) {
                    createEmitter.a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                } else if (createEmitter.get() != j.b.q.a.b.DISPOSED) {
                    createEmitter.a.b(result);
                }

            }

            @Override
            public void b(n.f_2 call, IOException e) {
                ((j.b.q.e.b.d.a) emitter).a(new Exception("error"));
            }
        });
    }
}
