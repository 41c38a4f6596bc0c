// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a POST request; parameters go form-encoded or as JSON.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends HttpRequest<PostRequest> {

    private static final Gson GSON = new Gson();

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request buildRequest(String url) {
        RequestBody body;
        if (bodyType() == BodyType.JSON) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> e : params().entrySet()) {
                json.add(e.getKey(), GSON.toJsonTree(e.getValue()));
            }
            body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params().entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
