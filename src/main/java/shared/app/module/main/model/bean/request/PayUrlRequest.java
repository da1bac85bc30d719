package shared.app.module.main.model.bean.request;

import app.api.model.request.ProductRequest;

public class PayUrlRequest extends ProductRequest {
    public String productIndex;
    public long payTypeIndex;
    public String configValue;

    public PayUrlRequest(String productIndex, long payTypeIndex, String configValue) {
        this.productIndex = productIndex;
        this.payTypeIndex = payTypeIndex;
        this.configValue = configValue;
    }
}
