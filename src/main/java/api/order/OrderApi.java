/*
 * Declares one call that takes a ListRequest and yields a ResponsesBean wrapping a Page;
 * DetailPresenterImpl is its caller here.
 */
package api.order;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import q.u.a;
import q.u.m_2;

public interface OrderApi {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchProducts(@a ListRequest request);
}
