// Part of the app backend stand-in: a refusal, answered in the envelope with its code and message
// (code 1 tells the app its session is gone).
package standin.backend;

public class BackendError extends Exception {
    public static final int SESSION_INVALID = 1;

    public final int code;

    public BackendError(int code, String message) {
        super(message);
        this.code = code;
    }
}
