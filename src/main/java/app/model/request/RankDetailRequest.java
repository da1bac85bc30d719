/*
 * Country filter plus page number and page size.
 */
package app.model.request;

public class RankDetailRequest {
    public String country;
    public int page;
    public int pageSize;
}
