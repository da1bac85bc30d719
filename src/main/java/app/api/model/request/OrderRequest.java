/*
 * Order request: three string ids and a purchase token, null until assigned.
 */
package app.api.model.request;

public class OrderRequest {
    public String aaId;
    public String goodsId;
    public String orderId;
    public String purchaseToken;
}
