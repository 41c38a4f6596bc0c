// Stand-in for the app's server, digital-human area: clone requests are kept and listed; a video synthesis is
// kept in state 10 (合成中) and is answered in state 20 (成功) from its second listing on, its video being the
// clone's uploaded video (no video is made here). The callback URL a clone request names is not called.
package com.midaria.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HumanRoutes {

    private HumanRoutes() {
    }

    public static void register(StubServer server) {
        List<Map<String, Object>> clones = new ArrayList<>();
        List<Map<String, Object>> videos = new ArrayList<>();
        Map<Map<String, Object>, Integer> listings = new IdentityHashMap<>();

        server.route("api/ai/cloneHuman", req -> {
            String name = req.param("videoName", "");
            String url = req.param("videoUrl", "");
            if (name.isEmpty() || url.isEmpty()) {
                throw new StubServer.Fail(400, "videoName and videoUrl are required");
            }
            synchronized (clones) {
                Map<String, Object> clone = new LinkedHashMap<>();
                clone.put("id", clones.size() + 1);
                clone.put("name", name);
                clone.put("videoUrl", url);
                clone.put("sceneTaskId", "scene-" + (clones.size() + 1));
                clone.put("createTime", now());
                clone.put("updateTime", now());
                clones.add(0, clone);
                return null;
            }
        });
        server.route("api/ai/getCloneHumanList", req -> {
            synchronized (clones) {
                return new ArrayList<>(clones);
            }
        });
        server.route("api/ai/synthesizeVideo", req -> {
            String sceneTaskId = req.param("sceneTaskId", "");
            String audioUrl = req.param("audioUrl", "");
            if (audioUrl.isEmpty()) {
                throw new StubServer.Fail(400, "audioUrl is required");
            }
            synchronized (clones) {
                if (find(clones, sceneTaskId) == null) {
                    throw new StubServer.Fail(404, "no clone " + sceneTaskId);
                }
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("id", videos.size() + 1);
                video.put("name", req.param("name", ""));
                video.put("coverUrl", null);
                video.put("videoUrl", null);
                video.put("audioUrl", audioUrl);
                video.put("sceneTaskId", sceneTaskId);
                video.put("videoTaskId", "video-" + (videos.size() + 1));
                video.put("state", 10);
                video.put("createTime", now());
                video.put("updateTime", now());
                videos.add(0, video);
                listings.put(video, 0);
                return null;
            }
        });
        server.route("api/ai/getSynthesizeHumanList", req -> {
            synchronized (clones) {
                for (Map<String, Object> video : videos) {
                    int seen = listings.merge(video, 1, Integer::sum);
                    if (seen > 1 && Integer.valueOf(10).equals(video.get("state"))) {
                        video.put("state", 20);
                        video.put("videoUrl", find(clones, (String) video.get("sceneTaskId")).get("videoUrl"));
                        video.put("updateTime", now());
                    }
                }
                return new ArrayList<>(videos);
            }
        });
    }

    private static Map<String, Object> find(List<Map<String, Object>> clones, String sceneTaskId) {
        for (Map<String, Object> clone : clones) {
            if (clone.get("sceneTaskId").equals(sceneTaskId)) {
                return clone;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
