package app.net2;

import app.model.response.ResponsesBean;
import app.model.response.TimedFlag;

public interface ApiService {

    /**
     * The only endpoint; the path string is used exactly as written.
     */
    @q.u.m_2("/qmTsiuPPBbKiT0GuxRKwIg==/pj8GDx7HuYOFYd9t_QGSdwf6JUe5CHeVQldsC1Y4CD4=")
    j.b.b<ResponsesBean<TimedFlag>> getData();



}
