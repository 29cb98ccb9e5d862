// A small replacement for the quote, search, watch-list, ad and sports servers, which can't be had:
// a JDK HTTP server on loopback that answers each request from a data folder, from the file named
// by the request's path and query ("path?query") where the folder holds one, else by its path.
// The search path /s3/index_app.php answers from the folder's stock list (stocks.txt, one
// "type~code~name" a line), keeping the entries whose code or name contains q; as the search
// protocol has it, the names go out with their non-ASCII characters as backslash-u escapes.
package hoststub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ReplacementServer {
    private final HttpServer server;

    /** Starts on a free loopback port and points the plug-ins' requests at it (the setting host.server). */
    public ReplacementServer(final File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, dataDir));
        server.start();
        System.setProperty("host.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = null;
        if (path.equals("/s3/index_app.php")) {
            body = search(new File(dataDir, "stocks.txt"), param(query, "q")).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dataDir, path + "?" + query);
            if (query == null || !file.isFile()) {
                file = new File(dataDir, path);
            }
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static String search(File stocks, String q) throws IOException {
        StringBuilder hints = new StringBuilder();
        for (String line : Files.readAllLines(stocks.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("~");
            if (fields.length == 3 && q != null && q.length() > 0
                    && (fields[1].toLowerCase().contains(q.toLowerCase()) || fields[2].contains(q))) {
                hints.append(hints.length() > 0 ? "^" : "").append(fields[0]).append('~').append(fields[1]).append('~');
                for (char c : fields[2].toCharArray()) {
                    hints.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
                }
            }
        }
        return "v_hint=\"" + hints + "\"";
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
