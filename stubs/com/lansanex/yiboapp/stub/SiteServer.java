// Stand-in for the site's server: answers the app's paths from the JSON files in a data dir, and
// serves its img/ folder under /img/.
package com.lansanex.yiboapp.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SiteServer {
    private static final Map<String, String> FILES = Map.of(
            "/native/getRouteList.do", "routes.json",
            "/native/bank_list.do", "banks.json",
            "/userCenter/userBank/getCanAddBankType.do", "bank_types.json",
            "/native/lunbo.do", "lunbo.json",
            "/native/new_notice.do", "notices.json",
            "/phoneIndexMenu.do", "menu.json",
            "/native/getChatRoomLink.do", "chat.json");

    private final File dataDir;
    private final AtomicInteger guests = new AtomicInteger();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<ExecutorService> executors = new ArrayList<>();

    public SiteServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Serves on 127.0.0.1:port, every answer delayed by delayMs. */
    public SiteServer listen(int port, long delayMs) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(delayMs);
                answer(exchange);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        });
        server.start();
        servers.add(server);
        executors.add(executor);
        return this;
    }

    public void stop() {
        servers.forEach(s -> s.stop(0));
        executors.forEach(ExecutorService::shutdownNow);
        servers.clear();
        executors.clear();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(dataDir, path.substring(1));
        if (path.startsWith("/img/") && image.isFile()) {
            send(exchange, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("Access-Token");
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("code", 0);
        body.addProperty("msg", "");
        JsonElement content;
        if (path.equals("/native/getServerTime.do")) {
            content = new JsonPrimitive(System.currentTimeMillis());
        } else if (path.equals("/native/getConfig.do")) {
            JsonObject config = read("config.json").getAsJsonObject();
            content = config.get("config");
            String version = query(exchange, "version");
            if (version != null && config.has("min_version")
                    && compareVersions(version, config.get("min_version").getAsString()) < 0) {
                body.addProperty("success", false);
                body.addProperty("code", 10001);
                body.addProperty("msg", config.get("min_version_msg").getAsString());
            }
        } else if (path.equals("/native/registerGuest.do")) {
            JsonObject guest = new JsonObject();
            guest.addProperty("account", "guest" + guests.incrementAndGet());
            guest.addProperty("accountType", 3);
            content = guest;
            token = null;
        } else if (FILES.containsKey(path) && new File(dataDir, FILES.get(path)).isFile()) {
            content = read(FILES.get(path));
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        body.addProperty("accessToken", token != null ? token : UUID.randomUUID().toString());
        body.add("content", content);
        send(exchange, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath())) {
            return JsonParser.parseReader(reader);
        }
    }

    private static String query(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    /** Compares dotted numbers part by part ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static void main(String[] args) throws IOException {
        new SiteServer(new File("stubs/data")).listen(18780, 0).listen(18781, 0).listen(18782, 0);
        System.out.println("SiteServer listening on 127.0.0.1:18780, 18781, 18782 (data: stubs/data)");
    }
}
