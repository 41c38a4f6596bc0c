// Stand-in for EasyHttp (com.hjq.http), which no registry serves: turns a successful HTTP reply into the result.
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    /** Called off the main thread for 2xx replies; returns the object handed to onSucceed. */
    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;
}
