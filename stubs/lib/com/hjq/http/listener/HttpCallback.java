// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a listener that hands every callback on to another one.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Wraps a listener (typically a screen that shows a wait dialog and toasts errors); subclasses
 * override onSucceed to use the typed result. The result type comes from this class's type argument.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener listener;

    public HttpCallback(OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (listener != null) {
            listener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (listener != null) {
            listener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (listener != null) {
            listener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (listener != null) {
            listener.onEnd(call);
        }
    }
}
