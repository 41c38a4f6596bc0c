// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the global client, server and handler.
package com.hjq.http;

import com.hjq.http.config.DefaultRequestHandler;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public class EasyConfig {

    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    /** Installs this configuration as the one every request uses. */
    public void into() {
        // Nothing here checks that a server and a handler were set, whereas EasyHttp's into()
        // throws when either is missing.
        instance = this;
    }

    public static EasyConfig getInstance() {
        EasyConfig config = instance;
        if (config == null) {
            throw new IllegalStateException("EasyConfig is not set up: call EasyConfig.with(client)...into() first");
        }
        return config;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    /** The configured handler, or the default Gson handler when none was set. */
    public IRequestHandler getHandler() {
        return handler != null ? handler : new DefaultRequestHandler();
    }
}
