// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the handler used when none is configured.
package com.hjq.http.config;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Returns the raw body when the result type is String, else parses the body with Gson. */
public class DefaultRequestHandler implements IRequestHandler {

    private static final Gson GSON = new Gson();

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class || type == CharSequence.class) {
            return text;
        }
        return GSON.fromJson(text, type);
    }
}
