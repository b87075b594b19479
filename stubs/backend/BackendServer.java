// Stand-in for the app's backend (the chat, token-balance and order servers), one small HTTP
// server on 127.0.0.1. /chat answers from the request it gets: a reply made from the query or
// the command hash (and the context, when sent), with an X-tokens header counting the reply's
// words. /tokens answers the user's balance: 0 (unpaid) unless a test's own setBalance call set
// one. /order makes a new order id. failNext makes the next chat answer with a status of a
// test's choosing.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    private final HttpServer server;
    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    private volatile int nextStatus;
    /** The form fields of every chat request, oldest first. */
    public final List<Map<String, String>> chatRequests = new CopyOnWriteArrayList<>();

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chat", this::chat);
        server.createContext("/tokens", exchange -> {
            Integer balance = balances.get(form(exchange).getOrDefault("app_instance_id", ""));
            answer(exchange, 200, String.valueOf(balance == null ? 0 : balance), 0);
        });
        server.createContext("/order", exchange -> {
            Map<String, String> fields = form(exchange);
            answer(exchange, 200, "order-" + orders.incrementAndGet() + "-" + fields.get("app_instance_id"), 0);
        });
        server.start();
    }

    /** The base address, e.g. http://127.0.0.1:PORT; the endpoints are /chat, /tokens, /order. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setBalance(String appInstanceId, int tokens) {
        balances.put(appInstanceId, tokens);
    }

    public void failNext(int status) {
        nextStatus = status;
    }

    public void stop() {
        server.stop(0);
    }

    private void chat(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        chatRequests.add(fields);
        int status = nextStatus;
        nextStatus = 0;
        if (status != 0) {
            answer(exchange, status, "error " + status, 0);
            return;
        }
        String asked = fields.containsKey("hash") ? "команду " + fields.get("hash") : "«" + fields.get("query") + "»";
        String reply = "Ответ на " + asked + (fields.containsKey("ctx") ? " с учётом " + fields.get("ctkns") + " токенов контекста" : "");
        answer(exchange, 200, reply, reply.split("\\s+").length);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new ConcurrentHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String body, int tokens) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (tokens > 0) exchange.getResponseHeaders().add("X-tokens", String.valueOf(tokens));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
