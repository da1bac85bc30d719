/*
 * Payment order request of four strings, each null until assigned.
 */
package app.api.model.request;

public class PayOrderRequest {
    public String configValue;
    public String payType;
    public String goodsId;
    public String productIndex;
}
