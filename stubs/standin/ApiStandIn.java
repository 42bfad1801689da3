package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the app's API server, which can't be had here; not app code.
 *
 * A plain local server on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost /
 * http.proxyPort, and https.proxyHost / https.proxyPort for the https calls), so no host or URL in
 * the app changes. Every request whose path ends in ".ashx" is an API call: it is recorded (action,
 * URL, headers, fields, and the "param" field decrypted with the app's AESUtil key) and answered
 * with the reply file for its action from the reply folder: "HANDLER.ACTION.json" (HANDLER is the
 * path's last segment without ".ashx", for an action two handlers share) or else "ACTION.json",
 * sent as it is. With no reply file the answer is {"status":0,"msg":...}. The action is the URL's
 * "action" query value, or else the "action" inside the decrypted param, or else an "action" field.
 * Any other request (images, web pages) gets 404. Nothing else is computed.
 */
public class ApiStandIn {

    /** One API call as the stand-in received it. */
    public static final class Call {
        public final String action;
        /** The full URL, e.g. "http://m.site.example/service/api.ashx?action=get_ad". */
        public final String url;
        /** First value of each header; names are looked up ignoring case. */
        public final Map<String, String> headers;
        /** Query and body fields as received (first value of each; "param" still encrypted; a file part gives its file name). */
        public final Map<String, String> fields;
        /** The decrypted "param" JSON (several "param" fields: one per line); null when there was none. */
        public final String paramJson;
        /** paramJson read as a map (integers as Long, other numbers as Double); empty when there was none. */
        public final Map<String, Object> params;

        Call(String action, String url, Map<String, String> headers, Map<String, String> fields, String paramJson,
             Map<String, Object> params) {
            this.action = action;
            this.url = url;
            this.headers = Collections.unmodifiableMap(headers);
            this.fields = Collections.unmodifiableMap(fields);
            this.paramJson = paramJson;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return action + " " + url + (paramJson != null ? " param=" + paramJson : "");
        }
    }

    private final File replyDir;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api-standin");
        thread.setDaemon(true);
        return thread;
    });
    private StandInTls tls;
    private ServerSocket front;
    private HttpServer plainServer;
    private HttpsServer tlsServer;
    private SSLContext previousDefault;
    private SSLSocketFactory previousFactory;
    private boolean printCalls;

    private ApiStandIn(File replyDir) {
        this.replyDir = replyDir;
    }

    /**
     * Starts the stand-in on 127.0.0.1:port (the port the JVM's proxy settings name), answering
     * from replyDir. It also makes this JVM trust its https certificates (SSLContext default);
     * stop() puts the previous default back.
     */
    public static ApiStandIn start(int port, File replyDir) throws IOException {
        ApiStandIn standIn = new ApiStandIn(replyDir);
        standIn.open(port);
        return standIn;
    }

    private void open(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            tls = new StandInTls();
            plainServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            plainServer.createContext("/", this::handle);
            plainServer.setExecutor(pool);
            plainServer.start();
            tlsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext()));
            tlsServer.createContext("/", this::handle);
            tlsServer.setExecutor(pool);
            tlsServer.start();
            front = new ServerSocket();
            front.setReuseAddress(true);
            front.bind(new InetSocketAddress(loopback, port));
            previousDefault = SSLContext.getDefault();
            previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            SSLContext trusting = tls.clientContext();
            SSLContext.setDefault(trusting);
            HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
        } catch (GeneralSecurityException e) {
            stop();
            throw new IOException(e);
        } catch (IOException e) {
            stop();
            throw e;
        }
        Thread acceptor = new Thread(this::acceptLoop, "api-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException ignored) {
        }
        if (plainServer != null) {
            plainServer.stop(0);
        }
        if (tlsServer != null) {
            tlsServer.stop(0);
        }
        pool.shutdownNow();
        if (previousDefault != null) {
            SSLContext.setDefault(previousDefault);
            HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
            previousDefault = null;
        }
    }

    /** Every API call received so far, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The calls of one action, oldest first. */
    public List<Call> calls(String action) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.action.equals(action)) {
                result.add(call);
            }
        }
        return result;
    }

    /** The latest call of the action, or null. */
    public Call lastCall(String action) {
        List<Call> result = calls(action);
        return result.isEmpty() ? null : result.get(result.size() - 1);
    }

    public void clearCalls() {
        calls.clear();
    }

    /** Sets the reply (the whole JSON body) for an action: writes ACTION.json into the reply folder. */
    public void reply(String action, String json) throws IOException {
        Files.createDirectories(replyDir.toPath());
        Files.write(new File(replyDir, action + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public File getReplyDir() {
        return replyDir;
    }

    /** Writes a trust store holding this run's https certificate authority (for a JVM the app runs in apart). */
    public void writeTrustStore(File file) throws IOException {
        try {
            tls.writeTrustStore(file);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---- proxy front: plain requests go to the http listener, CONNECT tunnels to the https one ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> route(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void route(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            byte[] head = readHead(in);
            if (head.length == 0) {
                client.close();
                return;
            }
            String requestLine = new String(head, StandardCharsets.ISO_8859_1);
            Socket upstream;
            if (requestLine.startsWith("CONNECT ")) {
                // "CONNECT host:443 HTTP/1.1": the https listener shows this host's certificate on this tunnel
                String target = requestLine.split(" ", 3)[1];
                upstream = new Socket();
                upstream.bind(new InetSocketAddress(tlsServer.getAddress().getAddress(), 0));
                tls.tunnelTo(upstream.getLocalPort(), target.substring(0, target.lastIndexOf(':')));
                upstream.connect(tlsServer.getAddress());
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } else {
                upstream = new Socket(plainServer.getAddress().getAddress(), plainServer.getAddress().getPort());
                upstream.getOutputStream().write(head);
            }
            pool.execute(() -> {
                try {
                    copy(upstream.getInputStream(), client.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    tls.tunnelTo(upstream.getLocalPort(), null);
                    closeQuietly(client);
                    closeQuietly(upstream);
                }
            });
            try {
                copy(in, upstream.getOutputStream());
                upstream.shutdownOutput();
            } catch (IOException ignored) {
            }
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** Reads the request line and headers, up to and including the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0D0A0D0A) {
                break;
            }
        }
        return head.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    // ---- the API ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (!path.endsWith(".ashx")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String url = uri.isAbsolute() ? uri.toString()
                    : (exchange instanceof HttpsExchange ? "https://" : "http://")
                    + exchange.getRequestHeaders().getFirst("Host") + uri;

            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
            }
            List<String[]> pairs = new ArrayList<>();
            Map<String, String> query = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                readUrlEncoded(uri.getRawQuery(), pairs);
                for (String[] pair : pairs) {
                    query.putIfAbsent(pair[0], pair[1]);
                }
            }
            String contentType = headers.getOrDefault("Content-Type", "");
            if (contentType.startsWith("multipart/form-data")) {
                readMultipart(body, contentType, pairs);
            } else {
                readUrlEncoded(new String(body, StandardCharsets.UTF_8), pairs);
            }
            Map<String, String> fields = new LinkedHashMap<>();
            StringBuilder paramJson = null;
            Map<String, Object> params = new LinkedHashMap<>();
            for (String[] pair : pairs) {
                fields.putIfAbsent(pair[0], pair[1]);
                if (pair[0].equals("param")) {
                    String json = decrypt(pair[1]);
                    if (json != null) {
                        paramJson = paramJson == null ? new StringBuilder(json) : paramJson.append('\n').append(json);
                        Map<String, Object> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                                .create().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                        if (map != null) {
                            params.putAll(map);
                        }
                    }
                }
            }
            String action = query.get("action");
            if (action == null && params.get("action") != null) {
                action = String.valueOf(params.get("action"));
            }
            if (action == null) {
                action = fields.getOrDefault("action", "");
            }
            Call call = new Call(action, url, headers, fields, paramJson == null ? null : paramJson.toString(), params);
            calls.add(call);
            if (printCalls) {
                System.out.println(call);
            }

            String handler = path.substring(path.lastIndexOf('/') + 1, path.length() - ".ashx".length());
            File reply = new File(replyDir, handler + "." + action + ".json");
            if (!reply.isFile()) {
                reply = new File(replyDir, action + ".json");
            }
            byte[] answer;
            if (reply.isFile()) {
                answer = Files.readAllBytes(reply.toPath());
            } else {
                JsonObject none = new JsonObject();
                none.addProperty("status", 0);
                none.addProperty("msg", "no reply for " + action);
                answer = none.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } finally {
            exchange.close();
        }
    }

    private static void readUrlEncoded(String text, List<String[]> pairs) {
        for (String item : text.split("&")) {
            if (item.isEmpty()) {
                continue;
            }
            int eq = item.indexOf('=');
            String name = eq < 0 ? item : item.substring(0, eq);
            String value = eq < 0 ? "" : item.substring(eq + 1);
            pairs.add(new String[]{URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8)});
        }
    }

    private static void readMultipart(byte[] body, String contentType, List<String[]> pairs) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.indexOf('"', 1));
        } else if (boundary.contains(";")) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String partHead = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = dispositionValue(partHead, "name");
            String fileName = dispositionValue(partHead, "filename");
            if (name != null) {
                pairs.add(new String[]{name, fileName != null ? new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
            }
        }
    }

    private static String dispositionValue(String partHead, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(partHead);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The app's AESUtil scheme backwards (AESUtil itself only encrypts): its cipher, key and IV. */
    private static String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
            // A '+' that reached us unencoded in a query string reads as a space.
            byte[] encrypted = Base64.getDecoder().decode(value.trim().replace(' ', '+'));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            System.err.println("api stand-in: param not decryptable: " + e);
            return null;
        }
    }

    /**
     * Runs the stand-in beside the app: {@code ApiStandIn PORT REPLY_DIR}. Writes
     * REPLY_DIR/standin-truststore.p12 for the app's JVM and prints each call as it comes.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: ApiStandIn PORT REPLY_DIR");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File replyDir = new File(args[1]).getAbsoluteFile();
        Files.createDirectories(replyDir.toPath());
        ApiStandIn standIn = start(port, replyDir);
        standIn.printCalls = true;
        File trustStore = new File(replyDir, "standin-truststore.p12");
        standIn.writeTrustStore(trustStore);
        System.out.println("API stand-in on 127.0.0.1:" + port + ", replies from " + replyDir);
        System.out.println("app JVM options: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port
                + " -Djavax.net.ssl.trustStore=" + trustStore
                + " -Djavax.net.ssl.trustStorePassword=" + StandInTls.TRUST_STORE_PASSWORD);
        Thread.currentThread().join();
    }
}
