// Stand-in for the remote text-to-image service: a loopback-only HTTP server that computes a PNG from the prompt.
package texttoimage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TextToImageServer {

    public static final int SIZE = 512;

    private static final Pattern PROMPT = Pattern.compile("\"prompt\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;

    private TextToImageServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static TextToImageServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/generate", TextToImageServer::handle);
        server.start();
        return new TextToImageServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher m = PROMPT.matcher(body);
            String prompt = m.find() ? unescape(m.group(1)) : "";
            if (prompt.trim().isEmpty()) {
                reply(exchange, 400, "text/plain", "empty prompt".getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply(exchange, 200, "image/png", render(prompt));
        } finally {
            exchange.close();
        }
    }

    /** Decodes the escapes of a JSON string body. */
    private static String unescape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Computes the image of a prompt: a vertical gradient between two colours hashed from the
     * whole prompt, then one blended circle per word placed, sized and coloured by that word's
     * hash. The same prompt always gives the same bytes.
     */
    public static byte[] render(String prompt) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        byte[] whole = hash(prompt);
        g.setPaint(new GradientPaint(0, 0, color(whole, 0), 0, SIZE, color(whole, 3)));
        g.fillRect(0, 0, SIZE, SIZE);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
        for (String word : prompt.trim().split("\\s+")) {
            byte[] h = hash(word.toLowerCase());
            int cx = u16(h, 6) % SIZE;
            int cy = u16(h, 8) % SIZE;
            int r = 16 + u16(h, 10) % (SIZE / 4);
            g.setColor(color(h, 12));
            g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] hash(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Color color(byte[] h, int at) {
        return new Color(h[at] & 0xff, h[at + 1] & 0xff, h[at + 2] & 0xff);
    }

    private static int u16(byte[] h, int at) {
        return ((h[at] & 0xff) << 8) | (h[at + 1] & 0xff);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        TextToImageServer server = start(port);
        System.out.println("Text-to-image stand-in listening on http://127.0.0.1:" + server.port() + "/generate");
    }
}
