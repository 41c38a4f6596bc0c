// Stand-in for the app's server, file area: stores uploads in memory and serves them back by URL.
package com.midaria.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FileRoutes {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("wav", "audio/wav");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("aac", "audio/aac");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("txt", "text/plain; charset=utf-8");
        TYPES.put("json", "application/json; charset=utf-8");
        TYPES.put("html", "text/html; charset=utf-8");
    }

    private FileRoutes() {
    }

    public static void register(StubServer server) {
        Map<String, byte[]> stored = new ConcurrentHashMap<>();

        // multipart field "file" -> data = absolute URL of the stored copy
        server.route("api/file/upload", req -> {
            StubServer.Upload upload = req.files.get("file");
            if (upload == null) {
                throw new StubServer.Fail(400, "no file");
            }
            String name = UUID.randomUUID().toString().replace("-", "") + extension(upload.fileName);
            stored.put(name, upload.bytes);
            return server.baseUrl() + "files/" + name;
        });

        // the stored bytes, raw
        server.route("files/*", req -> {
            String name = req.path.substring("files/".length());
            byte[] bytes = "GET".equals(req.method) ? stored.get(name) : null;
            if (bytes == null) {
                return new StubServer.Raw(404, "application/json; charset=utf-8",
                        "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw(contentType(name), bytes);
        });
    }

    /** ".png" for "a.png", "" when there is none. */
    static String extension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return dot > slash && dot < fileName.length() - 1 ? fileName.substring(dot).toLowerCase() : "";
    }

    static String contentType(String name) {
        String ext = extension(name);
        String type = ext.isEmpty() ? null : TYPES.get(ext.substring(1));
        return type != null ? type : "application/octet-stream";
    }
}
