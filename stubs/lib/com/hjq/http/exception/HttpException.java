// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a failed request (e.g. a non-2xx status).
package com.hjq.http.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
