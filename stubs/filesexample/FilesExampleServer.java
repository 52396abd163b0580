// Stand-in for the files.example server, which can't be reached here (see README): a small static
// HTTPS file server that serves a folder as https://files.example/ on 127.0.0.1 port 443, with the
// key store that the JVM's javax.net.ssl.keyStore names. A hosts file (jdk.net.hosts.file) points
// files.example at this machine.
package filesexample;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class FilesExampleServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private static HttpsServer server;

    /**
     * Serves root, once per process. Each 64 KiB of a body is followed by a wait of delayMillis,
     * so that a download can be paused or cancelled midway. A Range from a byte inside the file is
     * answered with 206 and the rest of the file.
     */
    public static synchronized void start(final File root, final int delayMillis) throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                long length = file.length();
                String range = exchange.getRequestHeaders().getFirst("Range");
                Matcher matcher = RANGE.matcher(range == null ? "" : range);
                long from = matcher.matches() ? Long.parseLong(matcher.group(1)) : length;
                if (from < length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
                    exchange.sendResponseHeaders(206, length - from);
                } else {
                    from = 0;
                    exchange.sendResponseHeaders(200, length);
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r");
                     OutputStream out = exchange.getResponseBody()) {
                    in.seek(from);
                    byte[] buffer = new byte[64 * 1024];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        out.flush();
                        Thread.sleep(delayMillis);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        server.start();
    }

    /** Makes the files that the app asks for under root: three 2 MiB videos and four slide images. */
    public static File samples(File root) throws IOException {
        File guides = new File(root, "userguide");
        File slides = new File(root, "CEV8");
        guides.mkdirs();
        slides.mkdirs();
        Random random = new Random(6);
        for (String name : new String[]{"usera", "userb", "userc"}) {
            byte[] video = new byte[2 * 1024 * 1024];
            random.nextBytes(video);
            Files.write(new File(guides, name + ".mp4").toPath(), video);
        }
        Color[] colors = {Color.ORANGE, Color.BLUE, Color.GREEN, Color.MAGENTA};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(colors[i]);
            graphics.fillRect(0, 0, 320, 180);
            ImageIO.write(image, "png", new File(slides, "user" + (i + 5) + ".png"));
        }
        return root;
    }
}
