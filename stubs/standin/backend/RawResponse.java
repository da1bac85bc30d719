// Part of the app backend stand-in: an answer sent as it is, outside the JSON envelope (web pages and
// media files that this server serves).
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class RawResponse {
    public final String contentType;
    public final byte[] body;

    public RawResponse(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public static RawResponse html(String html) {
        return new RawResponse("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
