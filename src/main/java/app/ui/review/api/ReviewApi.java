/*
 * Declares the single review-list call, taking a ListRequest, that ReviewPresenter uses.
 */
package app.ui.review.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import q.u.m_2;

public interface ReviewApi {

    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchReviews(@q.u.a ListRequest request);
}
