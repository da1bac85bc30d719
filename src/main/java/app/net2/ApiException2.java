/*
 * Checked exception carrying the numeric code and message that ApiObserver uses to classify a
 * failure.
 */
package app.net2;

public class ApiException2 extends Exception{
    public int code;
    public String errorMessage;

    public ApiException2(Throwable throwable,int code){
        super(throwable);
        this.code = code;
    }
}
