// Stand-in back end written for this project: the proxy port in front of the stand-in's plain and TLS servers.
package com.ls.smart.stub;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Takes the app's proxy connections. An https request comes as CONNECT host:443 (as through any
 * proxy): it is answered 200 and its tunnel joined to the TLS server (the stand-in's own test
 * certificate, stub/tls.p12); any other connection is joined to the plain HTTP server.
 */
class ProxyFront {
    private final ServerSocket socket;
    private final int plain, tls;
    private final ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    ProxyFront(int port, int plain, int tls, ExecutorService pool) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.plain = plain;
        this.tls = tls;
        this.pool = pool;
        pool.execute(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) quietClose(s);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                open.add(c);
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        Socket back = null;
        try {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            boolean tunnel = line.startsWith("CONNECT ");
            if (tunnel) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            back = new Socket(InetAddress.getByName("127.0.0.1"), tunnel ? tls : plain);
            open.add(back);
            if (!tunnel) back.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            Socket to = back;
            pool.execute(() -> copy(in, to));
            copy(back.getInputStream(), client);
        } catch (IOException ignored) {
        } finally {
            quietClose(client);
            if (back != null) quietClose(back);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    /** Copies until the end of in, then ends the output of to. */
    private static void copy(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void quietClose(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
