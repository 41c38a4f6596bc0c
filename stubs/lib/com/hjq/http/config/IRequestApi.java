// Stand-in for EasyHttp (com.hjq.http), which no registry serves: an API object; its fields are the parameters.
package com.hjq.http.config;

public interface IRequestApi {
    /** Path appended to the host, e.g. "api/tools/getToolsData". */
    String getApi();
}
