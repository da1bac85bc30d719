/*
 * Pairs a message with an int code; the code stays 0 when the one-argument constructor is used.
 */
package app.session.data;

public class CodedMessage {
    public String message;
    public int code;

    public CodedMessage(String message){
        this.message = message;
    }

    public CodedMessage(String message, int code){
        this.message = message;
        this.code = code;
    }
}
