// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the server answered, but with a failure result.
package com.hjq.http.exception;

public class ResultException extends HttpException {

    private static final long serialVersionUID = 1L;

    private final Object data;

    public ResultException(String message, Object data) {
        super(message);
        this.data = data;
    }

    /** The parsed reply (e.g. the app's HttpData envelope). */
    public Object getData() {
        return data;
    }
}
