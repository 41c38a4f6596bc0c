// Stand-in for EasyHttp (com.hjq.http), which no registry serves: supplies the host (base URL) of a request.
package com.hjq.http.config;

public interface IRequestHost {
    String getHost();
}
