/*
 * Request model carrying a single name, given at construction and publicly mutable.
 */
package app.api.model.request;

public class AuthRequest {
    public String name;

    public AuthRequest(String name) {
        this.name = name;
    }
}
