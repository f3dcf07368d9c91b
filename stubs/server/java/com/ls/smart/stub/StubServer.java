// Stand-in back end written for this project: a small HTTP server the app reaches as its HTTP proxy.
package com.ls.smart.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Requests arrive with absolute URIs of any host; the host and path are ignored and the route is
 * picked by the query: the url parameter ("/person_info/main") or else "a:" + the a parameter
 * ("a:login"). Also serves uploads (/stub/upload/...), placeholder images (any .png/.jpg/.jpeg)
 * and ?url=/html/NAME pages. The port is a ProxyFront: https requests reach the same routes through
 * a TLS server with the test certificate stub/tls.p12 (trusted by the JVM through trust()).
 */
public class StubServer {
    private static final char[] TLS_PASSWORD = "stubpass".toCharArray();
    private final HttpServer http;
    private final HttpsServer https;
    private final ProxyFront front;
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        for (HttpServer h : new HttpServer[]{http, https}) {
            h.createContext("/", this::exchange);
            h.setExecutor(pool);
        }
        for (Area a : areas()) a.register(this);
        front = new ProxyFront(port, http.getAddress().getPort(), https.getAddress().getPort(), pool);
    }

    private static SSLContext tlsContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub/tls.p12")) {
            ks.load(in, TLS_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, TLS_PASSWORD);
        // Conscrypt (the TLS of Android and of Robolectric's sandbox): the JDK's own TLS fails to start
        // once Conscrypt is the first provider.
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Makes this JVM trust the stand-in's test certificate (the only one it then trusts). */
    public static void trust() {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub/tls.p12")) {
            Path p = Files.createTempFile("stub-tls", ".p12");
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            p.toFile().deleteOnExit();
            System.setProperty("javax.net.ssl.trustStore", p.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(TLS_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            s.https.start();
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
        return front.port();
    }

    public void stop() {
        front.close();
        http.stop(0);
        https.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** key: a url path ("/person_info/main") or "a:" + the a parameter ("a:login"); returns the route it replaces. */
    public Route route(String key, Route r) {
        return routes.put(key, r);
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
