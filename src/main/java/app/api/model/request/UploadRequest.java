/*
 * Paging request with page and page size, both zero until set.
 */
package app.api.model.request;

public class UploadRequest {
    public int page;
    public int pageSize;
}
