package stubserver;

import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the app's own server (the host HttpContants.ServerIp names): HTTPS on 443 under
 * /rdrd_server/ with a self-signed certificate made at start, the TCP probe on 8080 that
 * SplashActivity makes, and the push socket on 8090 that RdrdConnection reads (see Push).
 * Tests call start() and pointApp() (HttpContants.ServerIp = HOST), and stop() after;
 * main() runs it standalone. State is in memory (Store); endpoints are in Routes.
 */
public class StubServer {

    public static final String PASS = "changeit";
    /** The loopback address it listens on (setting stubserver.host; default 127.0.0.1). */
    public static final String HOST = System.getProperty("stubserver.host", "127.0.0.1");
    private static final String STOPPER = "stubserver.stopper";

    private static HttpsServer https;
    private static ServerSocket probe;
    private static Push push;
    private static Store store;
    private static File trustStore;

    public static synchronized void start() throws Exception {
        start(443, 8080, 8090);
    }

    /**
     * A copy of this class from another class loader (each Robolectric sandbox loads its own) that
     * is still running is stopped first, through the Runnable left in the system properties.
     */
    public static synchronized void start(int httpsPort, int probePort, int pushPort) throws Exception {
        if (https != null) return;
        Object old = System.getProperties().get(STOPPER);
        if (old instanceof Runnable) ((Runnable) old).run();
        if (System.getProperty("stubserver.dir") == null) {
            System.setProperty("stubserver.dir", Files.createTempDirectory("stubserver").toString());
        }
        File certDir = new File(System.getProperty("stubserver.dir"));
        certDir.mkdirs();
        SSLContext ctx = makeCertificate(certDir);
        store = new Store();
        https = HttpsServer.create(new InetSocketAddress(HOST, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/rdrd_server/", StubServer::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver-https"); t.setDaemon(true); return t; }));
        https.start();
        probe = new ServerSocket(probePort, 50, InetAddress.getByName(HOST));
        daemon("stubserver-probe", () -> {
            while (!probe.isClosed()) {
                try (Socket s = probe.accept()) { } catch (IOException e) { }
            }
        });
        push = new Push(pushPort, store);
        store.push = push;
        System.getProperties().put(STOPPER, (Runnable) StubServer::stop);
        trust();
        log("listening: https " + httpsPort + ", probe " + probePort + ", push " + pushPort + "; trust store " + trustStore);
    }

    public static synchronized void stop() {
        if (https == null) return;
        https.stop(0);
        try { probe.close(); } catch (IOException e) { }
        push.close();
        https = null;
        System.getProperties().remove(STOPPER);
    }

    /**
     * Points the app at this machine through the settings the code reads at run time
     * (SplashActivity then sets EnjoyshopApplication.UsableUrl from ServerIp).
     */
    public static void pointApp() {
        HttpContants.ServerIp = HOST;
        HttpContants.SocketInitUrl = "https://" + HOST + "/rdrd_server/SocketInit";
    }

    public static Store store() {
        return store;
    }

    /** The last SMS code issued to a phone (nothing is sent; the code is only logged and kept). */
    public static String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The last recovery mail text for an account (nothing is sent). */
    public static String mail(String account) {
        return store.mails.get(account);
    }

    /**
     * Makes this JVM trust the certificate: javax.net.ssl.trustStore (read by OkHttp's default
     * client through TrustManagerFactory), the default SSLContext and HttpsURLConnection.
     */
    public static void trust() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore ts = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore)) { ts.load(in, PASS.toCharArray()); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(ts);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    }

    public static File trustStore() {
        return trustStore;
    }

    /**
     * keytool makes the key pair (SAN localhost, 127.0.0.1) once per directory, so clients built
     * before a restart in the same JVM still trust the server; the trust store holds the JDK's
     * cacerts plus this certificate.
     */
    private static SSLContext makeCertificate(File dir) throws Exception {
        File ks = new File(dir, "server-" + HOST + ".p12");
        if (!ks.exists()) {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1,ip:0:0:0:0:0:0:0:1,ip:" + HOST,
                    "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { keys.load(in, PASS.toCharArray()); }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.exists()) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) { jdk.load(in, null); }
            for (String a : java.util.Collections.list(jdk.aliases())) trusted.setCertificateEntry(a, jdk.getCertificate(a));
        }
        trusted.setCertificateEntry("stubserver", keys.getCertificate("stubserver"));
        trustStore = new File(dir, "truststore.p12");
        try (OutputStream o = new FileOutputStream(trustStore)) { trusted.store(o, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** One request: query and form parameters, and the file parts of a multipart body. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
        /** https://host/rdrd_server/ as the caller addressed it, for building upload URLs. */
        public String base;

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    public static class Part {
        public String name, filename;
        public byte[] data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String reply;
        int code = 200;
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getPath().substring("/rdrd_server/".length()).replaceAll("^/+", "");
            Req req = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            req.base = "https://" + host + "/rdrd_server/";
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, req);
            else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            if (path.startsWith("files/")) {
                raw = store.uploads.get(path.substring(6));
                if (raw == null) code = 404;
                reply = "";
            } else {
                reply = Routes.route(path, req, store);
                if (reply == null) { code = 404; reply = "fail"; }
            }
            log(ex.getRequestMethod() + " " + path + " " + req.params.keySet() + " -> " + (reply.length() > 200 ? reply.substring(0, 200) + "..." : reply));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = "fail";
        }
        byte[] out = raw != null ? raw : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    /** '?' also separates, since some callers put parameters in the URL and add more after it. */
    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("[&?]")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String b = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                Part part = new Part();
                part.name = name;
                part.filename = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                part.data = data;
                req.files.add(part);
            } else {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    /** Standalone: runs until killed. The app's JVM trusts it with the printed trust store. */
    public static void main(String[] args) throws Exception {
        start();
        log("app JVM: -Djavax.net.ssl.trustStore=" + trustStore + " -Djavax.net.ssl.trustStorePassword=" + PASS
                + " -Djavax.net.ssl.trustStoreType=PKCS12; HttpContants.ServerIp = \"127.0.0.1\"");
        Thread.currentThread().join();
    }
}
