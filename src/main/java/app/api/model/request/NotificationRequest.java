/*
 * Paging request: page number and page size, both zero until assigned.
 */
package app.api.model.request;

public class NotificationRequest {
    public int page;
    public int pageSize;
}
