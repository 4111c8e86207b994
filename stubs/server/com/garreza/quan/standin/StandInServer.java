/*
 * Stand-in for the servers the app reaches: one JDK HTTP server on 127.0.0.1 that the
 * JVM's proxy settings point every http:// host at. It answers by the request's host and path from the data
 * set in stubs/data; each host is one Host class registered in HOSTS.
 */
package com.garreza.quan.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {

    /**
     * One server host: answers a request or returns null for "not found".
     */
    public interface Host {
        Answer answer(StandInServer server, Request request) throws Exception;
    }

    /**
     * A request as the host sees it: host, path, query and form fields, headers.
     */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + (params.isEmpty() ? "" : " " + params);
        }
    }

    public static class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(Object value) {
            return new Answer(200, "application/json; charset=utf-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * A one-colour placeholder image for the path (GIF for a .gif path, PNG otherwise), of the ratio a WxH in
         * the name gives (square otherwise), at most 200 px a side.
         */
        public static Answer image(String path) throws Exception {
            String format = path.endsWith(".gif") ? "gif" : "png";
            Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(path);
            boolean sized = size.find();
            int width = sized ? Integer.parseInt(size.group(1)) : 200, height = sized ? Integer.parseInt(size.group(2)) : 200;
            double scale = Math.max(1, Math.max(width, height) / 200.0);
            width = Math.max((int) (width / scale), 1);
            height = Math.max((int) (height / scale), 1);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), path.hashCode() | 0x808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return new Answer(200, "image/" + format, out.toByteArray());
        }
    }

    /**
     * The hosts the app names, each with the class that answers for it.
     */
    static final Map<String, Host> HOSTS = new HashMap<>();

    static {
        HOSTS.put("app.adconfig.example", new AdConfigHost());
        AxAdHost ax = new AxAdHost();
        HOSTS.put("ads.app-server.example", ax);
        HOSTS.put("release-ads.example", ax);
        HOSTS.put("staging-ads.example", ax);
        ContentHost content = new ContentHost();
        HOSTS.put("openapi.dataoke.com", content);
        HOSTS.put("goods.api.example", content);
        HOSTS.put("mz.api.example", content);
        HOSTS.put("news.api.example", content);
        HOSTS.put("induce.api.example", content);
        HOSTS.put("img.standin.example", content);
    }

    private final HttpServer http;
    private final Map<String, JSONObject> data = new HashMap<>();
    /**
     * Every request served, in order.
     */
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public StandInServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The data file stubs/data/NAME.json, loaded once and kept (a test may change it).
     */
    public synchronized JSONObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + n + ".json")) {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("no data " + n, e);
            }
        });
    }

    /**
     * The requests served for a host whose path starts with pathPrefix.
     */
    public List<Request> requests(String host, String pathPrefix) {
        List<Request> list = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.host.equals(host) && r.path.startsWith(pathPrefix)) list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) {
        try {
            Request request = read(exchange);
            requests.add(request);
            Host host = HOSTS.get(request.host);
            Answer answer = host == null ? null : host.answer(this, request);
            if (answer == null) answer = new Answer(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private static Request read(HttpExchange exchange) throws Exception {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        r.host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
        r.path = uri.getRawPath();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
        }
        parseForm(uri.getRawQuery(), r.params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, r.params);
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            JSONObject json = JSON.parseObject(body);
            for (String key : json.keySet()) {
                r.params.put(key, json.getString(key));
            }
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
