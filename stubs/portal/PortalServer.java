/*
 * Stand-in for the content portal at http://www.portal.example/, which can't be had here: a small
 * working replacement that serves a content folder on 127.0.0.1. The app reaches it through the
 * JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
 *
 *   java stubs/portal/PortalServer.java <content-folder> <port>   (port 0 picks a free one)
 *
 * <catid>.json holds a category: an array of items, or one object (the version record).
 *   index.php?...a=lists&catid=C&page=P  page P of C's array, PAGE_SIZE items ([] past the end)
 *   index.php?...a=lists&catid=C         the whole array, or the object
 *   index.php?...a=show&catid=C&id=I     the item of C's array whose id is I
 *   any other path                       that file under the content folder
 * Anything unknown answers 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {

    static final int PAGE_SIZE = 5;

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            try {
                byte[] body = answer(root, exchange);
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("portal stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    static byte[] answer(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/index.php")) {
            Path file = root.resolve(path.substring(1)).normalize();
            return file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Path file = root.resolve(query.getOrDefault("catid", "") + ".json").normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            return null;
        }
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        String result = null;
        if ("lists".equals(query.get("a"))) {
            result = json;
            String page = query.get("page");
            if (json.startsWith("[") && page != null && !page.isEmpty()) {
                List<String> items = parts(json);
                int from = Math.max(0, (Integer.parseInt(page) - 1) * PAGE_SIZE);
                result = "[" + String.join(",",
                        items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size()))) + "]";
            }
        } else if ("show".equals(query.get("a")) && json.startsWith("[")) {
            for (String item : parts(json)) {
                if (item.startsWith("{") && query.get("id") != null && query.get("id").equals(member(item, "id"))) {
                    result = item;
                }
            }
        }
        return result == null ? null : result.getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** The top-level parts of a JSON array or object, split at the commas outside strings and brackets. */
    static List<String> parts(String json) {
        List<String> parts = new ArrayList<>();
        int depth = 0, start = 1;
        boolean inString = false;
        for (int i = 1; i < json.length() - 1; i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(json.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = json.substring(start, json.length() - 1).trim();
        if (!last.isEmpty()) {
            parts.add(last);
        }
        return parts;
    }

    /** The value of an object's top-level member, without its quotes; null when it has none. */
    static String member(String object, String name) {
        for (String part : parts(object)) {
            if (part.startsWith("\"" + name + "\"")) {
                String value = part.substring(part.indexOf(':', name.length() + 2) + 1).trim();
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }
}
