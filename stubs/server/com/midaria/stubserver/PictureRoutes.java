// Stand-in for the app's server, picture area: the portrait-to-anime daily count, a plain stand-in for the
// anime conversion (a stored copy of the uploaded portrait, served back by URL) and the complaints sent.
package com.midaria.stubserver;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PictureRoutes {

    /** Portrait-to-anime conversions each user may run per day. */
    public static final int DAILY_ANIME_COUNT = 3;

    private PictureRoutes() {
    }

    public static void register(StubServer server) {
        Map<String, Integer> used = new ConcurrentHashMap<>();
        Map<String, byte[]> results = new ConcurrentHashMap<>();
        List<String> reports = Collections.synchronizedList(new ArrayList<>());

        // -> conversions left today
        server.route("api/portraitAnime/getCount", req -> DAILY_ANIME_COUNT - used.getOrDefault(userToday(req), 0));

        // imgUrl (an uploaded portrait) -> {imageUrl}; each conversion lowers today's count
        server.route("api/portraitAnime/generate", req -> {
            String imgUrl = req.param("imgUrl", "");
            if (imgUrl.isEmpty()) {
                throw new StubServer.Fail(400, "imgUrl is required");
            }
            byte[] bytes;
            try (InputStream in = new URL(imgUrl).openStream()) {
                bytes = in.readAllBytes();
            }
            String key = userToday(req);
            synchronized (used) {
                if (used.getOrDefault(key, 0) >= DAILY_ANIME_COUNT) {
                    throw new StubServer.Fail(400, "今天次数已用尽");
                }
                used.merge(key, 1, Integer::sum);
            }
            String name = UUID.randomUUID().toString().replace("-", "") + FileRoutes.extension(imgUrl);
            results.put(name, bytes);
            return Collections.singletonMap("imageUrl", server.baseUrl() + "anime/" + name);
        });

        server.route("anime/*", req -> {
            String name = req.path.substring("anime/".length());
            byte[] bytes = results.get(name);
            if (bytes == null) {
                throw new StubServer.Fail(404, "not found");
            }
            return new StubServer.Raw(FileRoutes.contentType(name), bytes);
        });

        // content -> kept
        server.route("api/report/addReport", req -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(400, "content is required");
            }
            reports.add(content);
            return null;
        });
    }

    /** The user is told by the Authorization header (this app sends none, so its requests share one count). */
    private static String userToday(StubServer.Request req) {
        return req.headers.getOrDefault("authorization", "") + "|" + LocalDate.now();
    }
}
