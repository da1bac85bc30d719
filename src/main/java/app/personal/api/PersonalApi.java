/*
 * Declares the single personal list call: it takes a ListRequest and returns a ResponsesBean
 * wrapping a Page.
 */
package app.personal.api;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import q.u.m_2;

public interface PersonalApi {
    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    j.b.b<ResponsesBean<Page>> fetchPersonalList(@q.u.a ListRequest request);
}
