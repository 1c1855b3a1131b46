/*
 * Stand-in for the Twitter service, which can't be had here: a small HTTP server (the JDK's own)
 * for the calls that twitter4j makes in 008_TwitterExample. It issues OAuth request tokens, signs
 * a plain stand-in user in on its authorize page and redirects to the app's callback with
 * oauth_token and oauth_verifier, gives an access token for a verified request token, stores
 * statuses/update for the signed-in user and lists statuses/friends_timeline newest first, in the
 * service's JSON. Calls with a token it did not issue are refused; OAuth signatures are not read.
 * Start: java -cp stubs/target/classes twitterstub.TwitterStandIn <port>
 */
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TwitterStandIn {
    private final HttpServer server;
    /** Request token to its callback, and to its verifier once the user signed in. */
    private final Map<String, String> callbacks = new HashMap<String, String>();
    private final Map<String, String> verifiers = new HashMap<String, String>();
    /** Access token to the user's JSON. */
    private final Map<String, String> users = new HashMap<String, String>();
    /** Statuses as JSON, newest first. */
    private final List<String> statuses = new ArrayList<String>();
    private long lastId;

    public TwitterStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new TwitterStandIn(Integer.parseInt(args[0]));
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // OAuth parameters come in the Authorization header, the form body or the query.
        Map<String, String> in = params(exchange.getRequestURI().getRawQuery(), "&", "");
        in.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&", ""));
        in.putAll(params(exchange.getRequestHeaders().getFirst("Authorization"), ",\\s*", "\""));
        String token = in.get("oauth_token");
        if (path.endsWith("oauth/request_token")) {
            String requestToken = newToken();
            callbacks.put(requestToken, in.get("oauth_callback"));
            send(exchange, 200, "oauth_token=" + requestToken + "&oauth_token_secret=" + newToken()
                    + "&oauth_callback_confirmed=true");
        } else if (path.endsWith("oauth/authorize") && callbacks.containsKey(token)) {
            String verifier = newToken();
            verifiers.put(token, verifier);
            exchange.getResponseHeaders().set("Location", callbacks.get(token)
                    + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
            send(exchange, 302, "");
        } else if (path.endsWith("oauth/access_token") && token != null
                && verifiers.containsKey(token) && verifiers.get(token).equals(in.get("oauth_verifier"))) {
            verifiers.remove(token);
            callbacks.remove(token);
            String accessToken = newToken();
            long userId = ++lastId;
            users.put(accessToken, "{\"id\":" + userId + ",\"name\":\"User " + userId + "\",\"screen_name\":\"user"
                    + userId + "\",\"created_at\":\"" + now() + "\",\"favourites_count\":0}");
            send(exchange, 200, "oauth_token=" + accessToken + "&oauth_token_secret=" + newToken()
                    + "&user_id=" + userId + "&screen_name=user" + userId);
        } else if (!users.containsKey(token)) {
            send(exchange, 401, error(path, "Could not authenticate you."));
        } else if (path.endsWith("statuses/update.json")) {
            String status = in.get("status");
            if (status == null || status.isEmpty()) {
                send(exchange, 403, error(path, "Status is empty."));
                return;
            }
            statuses.add(0, "{\"id\":" + ++lastId + ",\"text\":\"" + escape(status) + "\",\"created_at\":\""
                    + now() + "\",\"source\":\"web\",\"user\":" + users.get(token) + "}");
            send(exchange, 200, statuses.get(0));
        } else if (path.endsWith("statuses/friends_timeline.json")) {
            send(exchange, 200, "[" + String.join(",", statuses) + "]");
        } else {
            send(exchange, 404, error(path, "Not found"));
        }
    }

    /** Splits "k=v" pairs by the separator, dropping a leading "OAuth " and the quotes around values. */
    private static Map<String, String> params(String text, String separator, String quote) {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null) {
            return map;
        }
        for (String pair : text.replaceFirst("^OAuth ", "").split(separator)) {
            int at = pair.indexOf('=');
            if (at > 0) {
                String value = pair.substring(at + 1);
                if (!quote.isEmpty() && value.startsWith(quote) && value.endsWith(quote)) {
                    value = value.substring(1, value.length() - 1);
                }
                map.put(pair.substring(0, at), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
    }

    private static String error(String path, String message) {
        return "{\"request\":\"" + escape(path) + "\",\"error\":\"" + message + "\"}";
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
