// Stand-in for EasyHttp (com.hjq.http), which no registry serves: builds a request from an API object, sends it
// through OkHttp and delivers the parsed result on the main thread while the lifecycle owner is alive.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class HttpRequest<R extends HttpRequest<?>> {

    private final LifecycleOwner owner;
    private IRequestApi api;
    private IRequestServer server;

    protected HttpRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public R api(IRequestApi api) {
        this.api = api;
        return (R) this;
    }

    /** Optional: the server to use instead of the configured one. */
    public R server(IRequestServer server) {
        this.server = server;
        return (R) this;
    }

    /** Builds the OkHttp request for the full URL, with the parameters from {@link #params()}. */
    protected abstract Request buildRequest(String url);

    /**
     * Sends the request; the listener may be null (fire and forget). Callbacks run on the main thread:
     * onStart, then onSucceed or onFail, then onEnd (never with a null Call). None is delivered once the
     * owner is DESTROYED, and the call is cancelled then.
     */
    public void request(OnHttpListener<?> listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> start(listener));
        }
    }

    private void start(OnHttpListener listener) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final Call call;
        final Type type;
        final IRequestHandler handler;
        try {
            if (api == null) {
                throw new IllegalStateException("api(...) was not set");
            }
            EasyConfig config = EasyConfig.getInstance();
            type = resultType(listener);
            handler = config.getHandler();
            // This request adds no headers or global parameters set on the configuration, only the
            // api's own fields, unlike EasyHttp, which also applies the headers and parameters set
            // on EasyConfig.
            call = config.getClient().newCall(buildRequest(url()));
        } catch (Exception e) {
            // Nothing was sent (no config, bad URL...): only onFail, as there is no Call for onStart/onEnd.
            if (listener != null) {
                listener.onFail(e);
            }
            return;
        }

        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                    source.getLifecycle().removeObserver(this);
                }
            }
        };
        lifecycle.addObserver(observer);
        if (listener != null) {
            listener.onStart(call);
        }

        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> deliver(listener, observer, call, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result = null;
                Exception error = null;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new HttpException("HTTP " + r.code() + " " + r.message());
                    }
                    result = handler.requestSucceed(api, r, type);
                } catch (Exception e) {
                    error = e;
                }
                Object finalResult = result;
                Exception finalError = error;
                main.post(() -> deliver(listener, observer, call, finalResult, finalError));
            }
        });
    }

    private void deliver(OnHttpListener listener, LifecycleEventObserver observer, Call call,
                         Object result, Exception error) {
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.removeObserver(observer);
        if (listener == null || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            if (error != null) {
                listener.onFail(error);
            } else {
                listener.onSucceed(result);
            }
        } finally {
            listener.onEnd(call);
        }
    }

    /** The server in use: the one given to server(), else the api itself if it is one, else the configured one. */
    protected IRequestServer server() {
        if (server != null) {
            return server;
        }
        if (api instanceof IRequestServer) {
            return (IRequestServer) api;
        }
        return EasyConfig.getInstance().getServer();
    }

    protected BodyType bodyType() {
        IRequestServer s = server();
        BodyType t = s == null ? null : s.getBodyType();
        return t == null ? BodyType.FORM : t;
    }

    /** Host (the api's own if it names one, else the server's) followed by the api path. */
    protected String url() {
        String host;
        if (api instanceof IRequestHost) {
            host = ((IRequestHost) api).getHost();
        } else {
            IRequestServer s = server();
            if (s == null) {
                throw new IllegalStateException("No server configured for " + api.getClass().getName());
            }
            host = s.getHost();
        }
        return host + api.getApi();
    }

    /** The api object's instance fields (own class first, then superclasses), null values left out. */
    protected Map<String, Object> params() {
        // Field names are sent as they stand and no annotation is read, unlike EasyHttp, which
        // honours @HttpRename and @HttpIgnore on api fields.
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().contains("$") || params.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(api);
                    if (value != null) {
                        params.put(f.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    // a field we cannot read is not a parameter
                }
            }
        }
        return params;
    }

    /** The T of OnHttpListener<T> as bound by the listener's class; String when it cannot be found. */
    static Type resultType(OnHttpListener<?> listener) {
        if (listener == null) {
            return String.class;
        }
        Type t = find(listener.getClass(), new HashMap<>());
        return t == null || t instanceof TypeVariable ? String.class : t;
    }

    private static Type find(Type type, Map<TypeVariable<?>, Type> outer) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            for (int i = 0; i < args.length && i < vars.length; i++) {
                Type a = args[i];
                bindings.put(vars[i], outer.containsKey(a) ? outer.get(a) : a);
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        if (raw == OnHttpListener.class) {
            return bindings.get(raw.getTypeParameters()[0]);
        }
        for (Type i : raw.getGenericInterfaces()) {
            Type found = find(i, bindings);
            if (found != null) {
                return found;
            }
        }
        Type sup = raw.getGenericSuperclass();
        return sup == null ? null : find(sup, bindings);
    }
}
