/*
 * Stand-in for the app's content server (its PHP endpoints, which can't be had here): a small HTTP
 * server that serves the files of a data folder by request path, writing its own base URL where a
 * file says {host}. Run alone: java stubs/contentserver/ContentServer.java [folder] [port]
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {

    /**
     * What it was asked, a line a request: method, path, User-Agent and Referer.
     */
    public static final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts serving folder on 127.0.0.1 (port 0: any free port) and gives the base URL.
     */
    public static String start(Path folder, int port) throws IOException {
        final Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestMethod() + " " + path
                    + " User-Agent: " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " Referer: " + exchange.getRequestHeaders().getFirst("Referer"));
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int code = HttpURLConnection.HTTP_NOT_FOUND;
            String type = "text/plain";
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                code = HttpURLConnection.HTTP_OK;
                body = Files.readAllBytes(file);
                if (path.endsWith(".png")) {
                    type = "image/png";
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).replace("{host}", base);
                    body = text.getBytes(StandardCharsets.UTF_8);
                    type = (text.startsWith("{") ? "application/json" : "text/html") + "; charset=utf-8";
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ContentServer: " + base + " serves " + root);
        return base;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/data"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
    }
}
