// Stand-in for the Docker engine, which does not run on this machine: a small HTTP server that
// answers the engine's GET paths that the extension calls from a folder of JSON files, read
// again on each request. A path /a/b is answered from <folder>/a/b.json, or with 404.
// /containers/json lists only the running containers unless all=1 is asked. A stats answer
// whose file has no cpu_stats.system_cpu_usage gets this host's CPU time, as the engine's does.
// Usage: DockerEngine <port> <folder>
package dockerstandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DockerEngine {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Docker engine stand-in on 127.0.0.1:" + args[0] + ", answering from " + args[1]);
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Path file = folder.resolve(path.substring(1) + ".json");
        int status = 404;
        String body = "{\"message\":\"page not found\"}";
        if (Files.isRegularFile(file)) {
            status = 200;
            JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            if (path.equals("/containers/json") && (query == null || !query.contains("all=1"))) {
                json = runningOnly(json.getAsJsonArray());
            } else if (path.endsWith("/stats")) {
                JsonObject cpuStats = json.getAsJsonObject().getAsJsonObject("cpu_stats");
                if (!cpuStats.has("system_cpu_usage")) {
                    cpuStats.addProperty("system_cpu_usage", hostCpuTime());
                }
            }
            body = new Gson().toJson(json);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonArray runningOnly(JsonArray containers) {
        JsonArray running = new JsonArray();
        for (JsonElement container : containers) {
            if ("running".equals(container.getAsJsonObject().get("State").getAsString())) {
                running.add(container);
            }
        }
        return running;
    }

    /**
     * The CPU time this host has spent since boot, in ns: the first line of /proc/stat counts it in
     * hundredths of a second (user, nice, system, idle, iowait, irq, softirq, steal).
     */
    private static long hostCpuTime() throws IOException {
        String[] fields = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
        long ticks = 0;
        for (int i = 1; i <= 8 && i < fields.length; i++) {
            ticks += Long.parseLong(fields[i]);
        }
        return ticks * 10_000_000L;
    }
}
