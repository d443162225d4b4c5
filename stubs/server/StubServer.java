// Stand-in for the storefront GraphQL API and the app's REST backend: answers from JSON files in a folder.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A small HTTP server on 127.0.0.1 that answers from JSON files in a folder (README: Stand-ins) and records every request. */
public final class StubServer {

    private static final Pattern GID = Pattern.compile("gid://shopify/(\\w+)/(\\w+)");
    private final File dir;
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public StubServer(File dir) {
        this.dir = dir;
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String[]> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * Every request is answered without checking any access token or other header, unlike the
     * Storefront API.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each request is kept as method, path, body, raw query and its Content-Type and Accept headers.
        requests.add(new String[]{method, path, body, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type") + ";" + exchange.getRequestHeaders().getFirst("Accept")});
        File answer;
        if (path.equals("/graphql")) {
            String field = firstRootField(body);
            answer = field == null ? null : new File(dir, field + ".json");
            Matcher id = GID.matcher(body);
            if (field != null && id.find()) {
                for (String name : new String[]{id.group(1) + "." + id.group(2), id.group(1)}) {
                    File typed = new File(dir, field + "." + name + ".json");
                    if (typed.isFile()) {
                        answer = typed;
                        break;
                    }
                }
            }
        } else {
            answer = new File(new File(dir, "rest"), path.replaceFirst("^/", "").replace('/', '_') + ".json");
        }
        byte[] bytes;
        int status;
        if (answer != null && answer.isFile()) {
            // A file names this server itself as {server} (a shop domain whose pages it serves), as the app addressed it.
            bytes = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            bytes = ("no answer for " + method + " " + path).getBytes(StandardCharsets.UTF_8);
            // A missing file gives a 404 with plain text, whereas the Storefront API reports a bad
            // query as JSON errors.
            status = 404;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String firstRootField(String body) {
        String query;
        try {
            JsonElement text = JsonParser.parseString(body).getAsJsonObject().get("query");
            query = text == null ? null : text.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
        if (query == null || query.indexOf('{') < 0) {
            return null;
        }
        int[] position = {query.indexOf('{') + 1};
        String name = readName(query, position);
        skipSpace(query, position);
        if (position[0] < query.length() && query.charAt(position[0]) == ':') {
            position[0]++;
            name = readName(query, position);
        }
        return name.isEmpty() ? null : name;
    }

    private static String readName(String text, int[] position) {
        skipSpace(text, position);
        int start = position[0];
        while (position[0] < text.length()
                && (Character.isLetterOrDigit(text.charAt(position[0])) || text.charAt(position[0]) == '_')) {
            position[0]++;
        }
        return text.substring(start, position[0]);
    }

    private static void skipSpace(String text, int[] position) {
        while (position[0] < text.length()
                && (Character.isWhitespace(text.charAt(position[0])) || text.charAt(position[0]) == ',')) {
            position[0]++;
        }
    }
}
