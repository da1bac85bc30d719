/*
 * Body of the web pay URL request: a product index, a pay type index and a config value, all set
 * once in the constructor.
 */
package shared.app.module.main.model.bean.request;

public class PayUrlRequest {
    public String productIndex;
    public long payTypeIndex;
    public String configValue;

    public PayUrlRequest(String productIndex, long payTypeIndex, String configValue) {
        this.productIndex = productIndex;
        this.payTypeIndex = payTypeIndex;
        this.configValue = configValue;
    }
}
