/*
 * Request body wrapping one string named param.
 */
package app.model.request;

public class ParamRequest {
    public String param;

    public ParamRequest(String param) {
        this.param = param;
    }
}
