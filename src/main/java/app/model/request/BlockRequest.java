/*
 * Request body naming one user by userId.
 */
package app.model.request;

public class BlockRequest {
    public String userId;

    public BlockRequest(String userId) {
        this.userId = userId;
    }
}
