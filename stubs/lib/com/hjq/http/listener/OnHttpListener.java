// Stand-in for EasyHttp (com.hjq.http), which no registry serves: request callbacks, all run on the main thread.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    default void onFail(Exception e) {
    }

    default void onEnd(Call call) {
    }
}
