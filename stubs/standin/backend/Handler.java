// Part of the app backend stand-in: computes the answer of one endpoint from the state and the
// request. The value returned becomes the data of a success envelope (null sends none).
package standin.backend;

public interface Handler {
    Object handle(BackendRequest request) throws BackendError;
}
