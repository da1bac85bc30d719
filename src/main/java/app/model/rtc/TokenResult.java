package app.model.rtc;

/**
 * Answer of the RTC token request; an empty token counts as a failure (TokenCallback).
 */
public class TokenResult {
    public String token;
}
