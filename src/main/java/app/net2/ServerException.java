package app.net2;

/**
 * Unchecked error holding a server code and message, which ApiObserver passes to onFailure
 * unchanged.
 */
public class ServerException extends RuntimeException {
    public int errorCode;
    public String errorMsg;
}
