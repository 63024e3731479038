package com.briviro.channel.game.remote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the two remote hosts that HttpInfo asks (neither is reachable here): the config
 * host, served from the files of a folder, and the IP city service at /v3/ip, which answers with
 * the area code of the requesting address from a small table. It listens on loopback only.
 * Start it with: java -cp target/classes com.briviro.channel.game.remote.RemoteServer PORT FOLDER
 */
public class RemoteServer {
    public static final String IP_PATH = "/v3/ip";

    /**
     * Addresses and the area codes that the IP service gives them.
     */
    private static final Map<String, String> AREA_CODES = new HashMap<>();

    static {
        AREA_CODES.put("127.0.0.1", "110000");
    }

    /**
     * Port 0 takes a free port; getAddress().getPort() tells which.
     */
    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serveFile(exchange, folder));
        server.createContext(IP_PATH, RemoteServer::answerIp);
        server.start();
        return server;
    }

    private static void serveFile(HttpExchange exchange, File folder) throws IOException {
        Log(exchange.getRequestURI().toString());
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answerIp(HttpExchange exchange) throws IOException {
        Log(exchange.getRequestURI().toString());
        String query = exchange.getRequestURI().getQuery();
        String key = query != null && query.startsWith("key=") ? query.substring(4) : "";
        String adCode = AREA_CODES.get(exchange.getRemoteAddress().getAddress().getHostAddress());
        String body;
        if (key.isEmpty()) {
            body = "{\"status\":\"0\",\"info\":\"INVALID_USER_KEY\",\"infocode\":\"10001\"}";
        } else if (adCode == null) {
            body = "{\"status\":\"0\",\"info\":\"UNKNOWN_ADDRESS\",\"infocode\":\"20003\"}";
        } else {
            body = "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"adcode\":\"" + adCode + "\"}";
        }
        send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static void Log(String msg) {
        System.out.println("RemoteServer------:" + msg);
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        Log("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + args[1]);
    }
}
