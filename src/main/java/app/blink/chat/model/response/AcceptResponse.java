package app.blink.chat.model.response;

/**
 * Answer to accepting a robot call: flag false means the user must become VIP first.
 */
public class AcceptResponse {
    public boolean flag;
}
