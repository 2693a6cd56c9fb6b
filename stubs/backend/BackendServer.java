/*
 * Stand-in for the app's REST backend, which can't be had here (see README). It is a small HTTP
 * server on 127.0.0.1 (com.sun.net.httpserver, JSON via Gson) that the app reaches through the
 * base-URL setting instead of its own hostUrl.
 *
 * Routing: the request path without the leading slash (mobile/index.php, live/index.php,
 * plug/index.php, index.php) and the act and op parameters, read from the query string, a
 * url-encoded form body or a multipart/form-data body (the first one found wins).
 *
 * Data file: one JSON object given at start. Its keys are routes written as the code writes them,
 *   "<path>?act=<act>&op=<op>"   e.g. "live/index.php?act=api-live&op=getLiveList"
 *   "<path>?act=<act>"           when the request has no op, e.g. "mobile/index.php?act=member_index"
 * and its values are the datas to answer: {"error_code":0,"message":"","datas":<value>}.
 * A value that is a JSON object with its own "error_code" key is sent as the whole reply, so a
 * data file can hold a failure for a route, e.g. {"error_code":1,"message":"no","datas":null}.
 * A route the file holds nothing for gets {"error_code":1,"message":"no data for <route>",
 * "datas":null}. The app only tests error_code against 0; a non-zero code is an ordinary failure,
 * and "login expired" is told by the message text alone, so 1 is a plain failure.
 * Every reply is HTTP 200, as the app reads error_code from the body.
 *
 * Each request is printed to stdout on one line: method, path, act, op and all parameters (query,
 * form and multipart text fields; a file part as name=<filename, N bytes>).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BackendServer {

    /** error_code for a route the data file holds nothing for. */
    private static final int NO_ROUTE_CODE = 1;

    private final HttpServer server;
    private final JsonObject data;

    private BackendServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(File dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return start(reader, port);
        }
    }

    public static BackendServer start(Reader data, int port) throws IOException {
        return new BackendServer(JsonParser.parseReader(data).getAsJsonObject(), port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        List<String[]> params = new ArrayList<>();
        readUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            readUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(body, contentType, params);
        }
        String act = find(params, "act");
        String op = find(params, "op");
        StringBuilder line = new StringBuilder(exchange.getRequestMethod()).append(' ').append(path)
                .append(" act=").append(act).append(" op=").append(op).append(" params:");
        for (String[] p : params) {
            line.append(' ').append(p[0]).append('=').append(p[1]);
        }
        System.out.println(line);

        String route = act == null ? path : path + "?act=" + act + (op == null ? "" : "&op=" + op);
        JsonElement held = data.get(route);
        JsonObject reply;
        if (held != null && held.isJsonObject() && held.getAsJsonObject().has("error_code")) {
            reply = held.getAsJsonObject();
        } else {
            reply = new JsonObject();
            reply.addProperty("error_code", held == null ? NO_ROUTE_CODE : 0);
            reply.addProperty("message", held == null ? "no data for " + route : "");
            reply.add("datas", held == null ? JsonNull.INSTANCE : held);
        }
        // JsonElement.toString writes compact JSON and keeps "datas":null.
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String find(List<String[]> params, String name) {
        for (String[] p : params) {
            if (p[0].equals(name) && !p[1].isEmpty()) {
                return p[1];
            }
        }
        return null;
    }

    private static void readUrlEncoded(String text, List<String[]> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new String[]{URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8)});
        }
    }

    /** Splits the body on the boundary; the ISO-8859-1 text keeps one char per byte. */
    private static void readMultipart(byte[] body, String contentType, List<String[]> params) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = text.split("--" + Pattern.quote(boundary));
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.startsWith("--")) {
                break;
            }
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String disposition = null;
            for (String header : headers.split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    disposition = header;
                }
            }
            if (disposition == null) {
                continue;
            }
            String name = headerParam(disposition, "name");
            String filename = headerParam(disposition, "filename");
            if (filename != null) {
                params.add(new String[]{name, "<" + utf8(filename) + ", " + content.length() + " bytes>"});
            } else {
                params.add(new String[]{name, utf8(content)});
            }
        }
    }

    /** Value of a `key=value` or `key="value"` parameter in a header, or null. */
    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String value = p.substring(key.length() + 1);
                return value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** Args: data file path [port]. Prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer backend = start(new File(args[0]), port);
        System.out.println(backend.getBaseUrl());
    }
}
