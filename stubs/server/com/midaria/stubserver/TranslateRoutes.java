// Stand-in for the translate service (the app's TranslateInfoApi host, another server than the app's): checks
// the request's fields and its sign (MD5 of appid + q + salt + secret) and answers its reply shape. Machine
// translation is a plain stand-in: each input line comes back marked with the target language.
package com.midaria.stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the translate route from an appid and secret. Before any reply it checks, in order, for
 * empty fields, a different appid and an MD5 sign mismatch. Otherwise it splits q on newlines and
 * gives each line back as src, with a dst tagged by the target language.
 */
public final class TranslateRoutes {

    /** The appid and secret that the app holds. */
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SECRET = "YOUR_SECRET_KEY";

    private TranslateRoutes() {
    }

    public static void register(StubServer server) {
        server.route("api/trans/vip/translate", translator(APP_ID, SECRET));
    }

    /**
     * The translate route for this appid and secret. A refusal is an HTTP 400 whose body holds
     * error_code and error_msg: 54000 a field is missing, 52003 unknown appid, 54001 wrong sign.
     */
    public static StubServer.Route translator(String appId, String secret) {
        return req -> {
            for (String field : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
                if (req.param(field, "").isEmpty()) {
                    return refuse("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
                }
            }
            if (!appId.equals(req.param("appid"))) {
                return refuse("52003", "UNAUTHORIZED USER");
            }
            String q = req.param("q");
            if (!md5(appId + q + req.param("salt") + secret).equalsIgnoreCase(req.param("sign"))) {
                return refuse("54001", "Invalid Sign");
            }
            String to = req.param("to");
            String from = req.param("from");
            if ("auto".equals(from)) {
                // Here "auto" only ever resolves to zh or en, by whether any Han character appears
                // in q, whereas a real detector reports many more source languages.
                from = q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
            }
            List<Map<String, String>> results = new ArrayList<>();
            for (String line : q.split("\n")) {
                Map<String, String> result = new LinkedHashMap<>();
                result.put("src", line);
                result.put("dst", "[" + to + "] " + line);
                results.add(result);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("from", from);
            reply.put("to", to);
            reply.put("trans_result", results);
            return new StubServer.Raw("application/json; charset=utf-8", StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        };
    }

    private static StubServer.Raw refuse(String code, String msg) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("error_code", code);
        reply.put("error_msg", msg);
        return new StubServer.Raw(400, "application/json; charset=utf-8", StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
