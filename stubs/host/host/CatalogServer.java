// Stand-in for the app's servers: content.example, which lists a catalog folder, and files.example,
// which serves its files. It reads a folder of this machine and is reached as the JVM's HTTP proxy.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CatalogServer implements AutoCloseable {
    private final Path root;
    private final HttpServer server;

    /** Serves root on a free port of 127.0.0.1 and points the JVM's HTTP proxy settings there. */
    public static CatalogServer startAsProxy(Path root) throws IOException {
        CatalogServer catalog = new CatalogServer(root);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(catalog.server.getAddress().getPort()));
        return catalog;
    }

    private CatalogServer(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** GET http://content.example/catalog/catalog.php?LIC=path lists a folder; GET http://files.example/media/RS/path gives a file. */
    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body = null;
        if ("content.example".equals(uri.getHost()) && "/catalog/catalog.php".equals(uri.getPath())) {
            String query = uri.getQuery();
            Path folder = resolve(query != null && query.startsWith("LIC=") ? query.substring(4) : "");
            if (Files.isDirectory(folder)) {
                body = list(folder).getBytes(StandardCharsets.UTF_8);
            }
        } else if ("files.example".equals(uri.getHost()) && uri.getPath().startsWith("/media/RS/")) {
            Path file = resolve(uri.getPath().substring("/media/RS/".length()));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The app builds paths with a leading or doubled slash: empty parts are passed over. */
    private Path resolve(String path) {
        Path resolved = root;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                resolved = resolved.resolve(part);
            }
        }
        return resolved;
    }

    /** The folder's subfolders and .mp3 files, by name, joined by "<->". */
    private static String list(Path folder) throws IOException {
        try (Stream<Path> entries = Files.list(folder)) {
            return entries.filter(p -> Files.isDirectory(p) || p.getFileName().toString().endsWith(".mp3"))
                    .map(p -> p.getFileName().toString()).sorted().collect(Collectors.joining("<->"));
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
