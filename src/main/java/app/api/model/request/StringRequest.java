/*
 * Wraps one raw body string, given at construction and mutable.
 */
package app.api.model.request;

public class StringRequest {
    public String body;

    public StringRequest(String body) {
        this.body = body;
    }
}
