/*
 * Abstract ApiObserver fixed to ResponsesBean, with no members of its own.
 */
package app.analytics;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

public abstract class ResultCallback extends ApiObserver<ResponsesBean> {

}
