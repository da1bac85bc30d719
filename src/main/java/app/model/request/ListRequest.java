/*
 * Paged request by id and country; the one-argument constructor sets only id, so page and pageSize
 * stay 0.
 */
package app.model.request;

public class ListRequest {
    public String id;
    public String country;
    public int page;
    public int pageSize;

    public ListRequest() {
    }

    public ListRequest(String id) {
        this.id = id;
    }
}
