/*
 * Page number and size; the one-argument constructor leaves page at 0.
 */
package app.model.request;

public class PageRequest {
    public int page;
    public int pageSize;

    public PageRequest() {
    }

    public PageRequest(int pageSize) {
        this.pageSize = pageSize;
    }
}
