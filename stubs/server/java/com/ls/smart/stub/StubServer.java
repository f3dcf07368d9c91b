// Stand-in back end written for this project: a small HTTP server the app reaches as its HTTP proxy.
package com.ls.smart.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

import javax.imageio.ImageIO;

/**
 * Requests arrive with absolute URIs of any host; the host and path are ignored and the route is
 * picked by the query: the url parameter ("/person_info/main") or else "a:" + the a parameter
 * ("a:login"). Also serves uploads (/stub/upload/...), placeholder images (any .png/.jpg/.jpeg)
 * and ?url=/html/NAME pages.
 */
public class StubServer {
    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        for (Area a : areas()) a.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8090"));
        System.out.println("Stub server on port " + start(port).port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** key: a url path ("/person_info/main") or "a:" + the a parameter ("a:login"). */
    public void route(String key, Route r) {
        routes.put(key, r);
    }

    /** Route key of a request: its url parameter (without trailing slash) or "a:" + a. */
    static String key(Request q) {
        String url = q.param("url", null);
        if (url != null) return url.length() > 1 && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String a = q.param("a", null);
        return a != null ? "a:" + a : null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(new Request(ex, port()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("stub error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Request q) throws Exception {
        String key = key(q);
        if (key == null) return file(q.uri.getPath());
        Route r = routes.get(key);
        if (r == null && key.startsWith("/html/")) return page(key.substring(6), q);
        if (r == null) {
            System.err.println("stub: no route " + key + " " + q.params());
            return Reply.fail("no such route: " + key);
        }
        try {
            synchronized (store) {
                return r.handle(q);
            }
        } catch (Reply.Refused e) {
            return Reply.fail(e.getMessage());
        }
    }

    /** An upload, or a generated solid-colour PNG for any other image path. */
    private Reply file(String path) throws IOException {
        if (path == null) path = "/";
        if (path.startsWith("/stub/upload/")) {
            byte[] b = store.uploads.get(path.substring(13));
            if (b != null) return Reply.bytes("image/jpeg", b);
        }
        if (!path.toLowerCase().matches(".*\\.(png|jpe?g)")) return new Reply(404, "text/plain", "not found".getBytes());
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    private static Reply page(String name, Request q) {
        StringBuilder text = new StringBuilder(name);
        for (Map.Entry<String, String> e : q.params().entrySet()) {
            if (!e.getKey().equals("url")) text.append(' ').append(e.getKey()).append('=').append(e.getValue());
        }
        String t = esc(text.toString());
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head><body><h3>"
                + esc(name) + "</h3><p>" + t + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Every class named *Area in this package (class directory or jar), in name order. */
    private static List<Area> areas() throws Exception {
        String pkg = StubServer.class.getPackage().getName().replace('.', '/');
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = StubServer.class.getClassLoader().getResources(pkg);
        while (dirs.hasMoreElements()) {
            URL u = dirs.nextElement();
            if (u.getProtocol().equals("file")) {
                String[] list = new File(u.toURI()).list();
                if (list != null) Collections.addAll(names, list);
            } else if (u.getProtocol().equals("jar")) {
                for (JarEntry e : Collections.list(((JarURLConnection) u.openConnection()).getJarFile().entries())) {
                    if (e.getName().startsWith(pkg + "/")) names.add(e.getName().substring(pkg.length() + 1));
                }
            }
        }
        List<Area> areas = new ArrayList<>();
        names.stream().filter(n -> n.matches("\\w+Area\\.class")).distinct().sorted().forEach(n -> {
            try {
                Class<?> c = Class.forName(StubServer.class.getPackage().getName() + "." + n.replace(".class", ""));
                if (Area.class.isAssignableFrom(c) && !c.isInterface()) areas.add((Area) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return areas;
    }
}
