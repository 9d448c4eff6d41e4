// Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the two requests the app makes from a data file (see sample.json beside this folder),
// read again on every request.
//   GET /locations/list.json  {"title": ..., "list": [...]}, nearest first to the "lat" and "lon"
//                             request headers, in file order without them
//   GET /apps/fetch.json      the file's "app" entry (versionCode, url)
//   anything else             404
package com.fennedor.weilei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StandInServer {
    private final HttpServer server;
    private final Path data;

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts serving the data file on the port given, or on a free one for 0. */
    public static StandInServer start(int port, Path data) throws IOException {
        return new StandInServer(port, data);
    }

    /** The address the app's Constant.API_URL takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        JsonObject file = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        String body;
        int status = 200;
        if (get && path.equals("/locations/list.json")) {
            JsonObject list = new JsonObject();
            list.add("title", file.get("title"));
            list.add("list", nearestFirst(file.getAsJsonArray("locations"), exchange.getRequestHeaders()));
            body = list.toString();
        } else if (get && path.equals("/apps/fetch.json")) {
            body = file.get("app").toString();
        } else {
            status = 404;
            body = "not found: " + path;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonArray nearestFirst(JsonArray locations, Headers headers) {
        List<JsonElement> sorted = new ArrayList<>();
        locations.forEach(sorted::add);
        try {
            double lat = Double.parseDouble(headers.getFirst("lat"));
            double lon = Double.parseDouble(headers.getFirst("lon"));
            sorted.sort(Comparator.comparingDouble(location -> distance(lat, lon,
                    location.getAsJsonObject().get("lat").getAsDouble(),
                    location.getAsJsonObject().get("lon").getAsDouble())));
        } catch (NullPointerException | NumberFormatException e) {
            // No position in the request: file order.
        }
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    /** Great-circle distance in radians. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }
}
