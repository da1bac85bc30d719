/*
 * Paged relation query: page, page size and an info string, all set at construction.
 */
package app.api.model.request;

public class RelationPageRequest {
    public int page;
    public int pageSize;
    public String info;

    public RelationPageRequest(int page, int pageSize, String info) {
        this.page = page;
        this.pageSize = pageSize;
        this.info = info;
    }
}
