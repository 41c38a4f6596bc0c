// Stand-in for the app's server, daily content area: today's image for each daily tool, a PNG drawn here
// (headless java.awt) with the content's title and today's date, kept for the day and served back by URL.
package com.midaria.stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class DailyRoutes {

    /** Path under api/daily/, title, title where no CJK font is installed, background colour. */
    public static final Object[][] CONTENTS = {
            {"fishingCalendar", "摸鱼日历", "Fishing calendar", 0x2E7D32},
            {"touchingTheFishDaily", "摸鱼日报", "Fishing daily", 0x00838F},
            {"newsBrief", "新闻简报", "News brief", 0x1565C0},
            {"starHoroscope", "星座运势", "Horoscope", 0x4527A0},
            {"starGossip", "明星八卦", "Star gossip", 0xAD1457},
            {"joke", "笑话", "Joke", 0xE65100},
            {"emotionGarden", "情感花园", "Emotion garden", 0xC62828},
    };

    public static final int WIDTH = 600;
    public static final int HEIGHT = 800;

    private DailyRoutes() {
    }

    public static void register(StubServer server) {
        System.setProperty("java.awt.headless", "true");
        Map<String, byte[]> images = new ConcurrentHashMap<>();
        for (Object[] content : CONTENTS) {
            // data = URL of today's image; the same URL (and picture) all day
            server.route("api/daily/" + content[0], req -> {
                LocalDate today = LocalDate.now();
                String name = content[0] + "-" + today.format(DateTimeFormatter.BASIC_ISO_DATE) + ".png";
                images.computeIfAbsent(name, n -> draw(content, today));
                return server.baseUrl() + "daily/" + name;
            });
        }
        server.route("daily/*", req -> {
            byte[] png = images.get(req.path.substring("daily/".length()));
            if (png == null) {
                return new StubServer.Raw(404, "application/json; charset=utf-8",
                        "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw("image/png", png);
        });
    }

    private static byte[] draw(Object[] content, LocalDate day) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color((Integer) content[3]));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.WHITE);
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 56);
        String title = font.canDisplayUpTo((String) content[1]) < 0 ? (String) content[1] : (String) content[2];
        drawCentered(g, font, title, HEIGHT / 2 - 40);
        drawCentered(g, font.deriveFont(Font.PLAIN, 36f), day.format(DateTimeFormatter.ISO_LOCAL_DATE), HEIGHT / 2 + 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void drawCentered(Graphics2D g, Font font, String text, int baseline) {
        g.setFont(font);
        g.drawString(text, (WIDTH - g.getFontMetrics().stringWidth(text)) / 2, baseline);
    }
}
