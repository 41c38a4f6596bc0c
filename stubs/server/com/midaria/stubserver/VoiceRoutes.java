// Stand-in for the app's server, voice area: training texts to read aloud; cloned voices kept with a voice id
// and their uploaded sample, and listed; syntheses kept and listed (title from the text). No speech is
// synthesized: a synthesis's audio is the chosen voice's sample, served back by its URL.
package com.midaria.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps cloned voices and syntheses in two in-memory lists that the route lambdas share, each
 * guarded by synchronizing on the list itself. Ids count up from the list size, so both lists and
 * their ids start empty again with every server run. A synthesis therefore needs a voiceId cloned
 * earlier in the same run.
 */
public final class VoiceRoutes {

    private static final String[] TRAINING_TEXTS = {
            "清晨的阳光洒进窗台，街道渐渐热闹起来，新的一天开始了。",
            "请用平稳自然的语速朗读这段文字，保持周围环境安静。",
            "春天来了，河边的柳树发出新芽，孩子们在草地上放风筝。",
    };

    /** Characters of the text kept as a synthesis's title. */
    private static final int TITLE_LENGTH = 20;

    private VoiceRoutes() {
    }

    public static void register(StubServer server) {
        List<Map<String, String>> voices = new ArrayList<>();
        List<Map<String, String>> audios = new ArrayList<>();

        // [{"segId","segText"}]
        server.route("api/ai/getTheTrainingText", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < TRAINING_TEXTS.length; i++) {
                Map<String, Object> seg = new LinkedHashMap<>();
                seg.put("segId", i + 1);
                seg.put("segText", TRAINING_TEXTS[i]);
                list.add(seg);
            }
            return list;
        });

        // name, audioUrl (the uploaded sample), description -> the voice is kept under a new voice id
        server.route("api/ai/cloneVoice", req -> {
            String name = req.param("name", "");
            String audioUrl = req.param("audioUrl", "");
            if (name.isEmpty() || audioUrl.isEmpty()) {
                throw new StubServer.Fail(400, "音色名称和音频不能为空");
            }
            synchronized (voices) {
                Map<String, String> voice = new LinkedHashMap<>();
                voice.put("id", String.valueOf(voices.size() + 1));
                voice.put("name", name);
                voice.put("description", req.param("description", ""));
                voice.put("voiceId", "voice_" + (voices.size() + 1));
                voice.put("audioUrl", audioUrl);
                voices.add(voice);
            }
            return null;
        });

        server.route("api/ai/getCloneVoiceList", req -> {
            synchronized (voices) {
                return new ArrayList<>(voices);
            }
        });

        // text, voiceId -> data = the audio's URL
        server.route("api/ai/synthesizeAudio", req -> {
            String text = req.param("text", "");
            Map<String, String> voice = null;
            synchronized (voices) {
                for (Map<String, String> v : voices) {
                    if (v.get("voiceId").equals(req.param("voiceId"))) {
                        voice = v;
                    }
                }
            }
            if (text.isEmpty() || voice == null) {
                throw new StubServer.Fail(400, "文本为空或音色不存在");
            }
            synchronized (audios) {
                Map<String, String> audio = new LinkedHashMap<>();
                audio.put("id", String.valueOf(audios.size() + 1));
                audio.put("title", text.length() > TITLE_LENGTH ? text.substring(0, TITLE_LENGTH) + "…" : text);
                audio.put("description", "音色：" + voice.get("name"));
                audio.put("audioUrl", voice.get("audioUrl"));
                audios.add(audio);
            }
            return voice.get("audioUrl");
        });

        server.route("api/ai/getSynthesizeAudioList", req -> {
            synchronized (audios) {
                return new ArrayList<>(audios);
            }
        });
    }
}
