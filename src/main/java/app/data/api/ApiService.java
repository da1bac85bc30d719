/*
 * Declares one call, fetchProducts, which takes a ListRequest and returns a j.b.b call typed to
 * ResponsesBean of Page.
 */
package app.data.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;

import q.u.m_2;

public interface ApiService {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchProducts(@q.u.a ListRequest request);
}
