/*
 * Page and type held as strings; ActivityHelper.createRequest returns a fresh instance.
 */
package app.api.model.request;

public class PayRequest {
    public String page;
    public String type;
}
