// Stand-in for the app's server, account area: sign-in (any well-formed phone, any non-empty password), the user
// of the last sign-in, SMS codes (kept here instead of sent) and password reset.
package com.midaria.stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class AccountRoutes {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final int CODE_LENGTH = 6;

    /** The last code "sent" to each phone, across servers: what the phone would receive. */
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    /** The last SMS code the stand-in issued for the phone, or null. */
    public static String lastCodeSentTo(String phone) {
        return INBOX.get(phone);
    }

    public static void register(StubServer server) {
        Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
        Map<String, String> tokens = new ConcurrentHashMap<>();
        Map<String, String> codes = new ConcurrentHashMap<>();
        String[] lastToken = new String[1];
        Random random = new Random();

        // phone, password -> {token}
        server.route("api/user/login", req -> {
            String phone = phone(req);
            if (req.param("password", "").isEmpty()) {
                throw new StubServer.Fail(400, "请输入密码");
            }
            users.computeIfAbsent(phone, p -> {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("userId", String.valueOf(users.size() + 1));
                user.put("phone", p);
                user.put("nickName", null);
                user.put("avatar", server.baseUrl() + "avatar/default.png");
                return user;
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            lastToken[0] = token;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("token", token);
            return result;
        });

        // The app sends no token with its requests: this answers the user of the last sign-in.
        server.route("api/user/getUserInfo", req -> {
            String token = lastToken[0];
            if (token == null) {
                throw new StubServer.Fail(401, "请先登录");
            }
            return users.get(tokens.get(token));
        });

        // phone, type -> a new code for the phone
        server.route("api/user/getCode", req -> {
            String phone = phone(req);
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < CODE_LENGTH; i++) {
                code.append(random.nextInt(10));
            }
            codes.put(phone, code.toString());
            INBOX.put(phone, code.toString());
            return null;
        });

        // phone, code -> ok when the code is the one issued for the phone
        server.route("api/user/verifyCode", req -> {
            checkCode(codes, req);
            return null;
        });

        // phone, code, password -> ok; the code is used up
        server.route("api/user/resetPassword", req -> {
            checkCode(codes, req);
            if (req.param("password", "").isEmpty()) {
                throw new StubServer.Fail(400, "请输入新密码");
            }
            codes.remove(req.param("phone"));
            return null;
        });

        // the avatar every user gets: a plain square
        byte[][] avatar = new byte[1][];
        server.route("avatar/default.png", req -> {
            if (avatar[0] == null) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new Color(0x3A7BF7));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                avatar[0] = out.toByteArray();
            }
            return new StubServer.Raw("image/png", avatar[0]);
        });
    }

    private static String phone(StubServer.Request req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            throw new StubServer.Fail(400, "手机号格式不正确");
        }
        return phone;
    }

    private static void checkCode(Map<String, String> codes, StubServer.Request req) {
        String issued = codes.get(phone(req));
        if (issued == null || !issued.equals(req.param("code"))) {
            throw new StubServer.Fail(400, "验证码错误");
        }
    }
}
