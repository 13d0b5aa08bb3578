package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the school's web service (hosts campus-portal.example, school-portal.example and
 * campus.service.example), which can't be reached here. It is an HTTP server on localhost that the app reaches with
 * its own URLs unchanged, through the JVM's http.proxyHost / http.proxyPort (see {@link #useAsProxy()}). Its https
 * URLs come through https.proxyHost / https.proxyPort, a tunnel to an HTTPS server whose certificate, made once with
 * the JDK's keytool for the school's hosts, is the JVM's trust store.
 *
 * Its data is stubs/school-data.json: for each endpoint of webservice/WebServiceAndroid.asmx, the object it answers,
 * whose arrays hold rows. An answer holds the rows whose columns equal the request's non-empty parameters (query or
 * JSON body). LeaveRequest_Form keeps what it receives, with Status Pending, among GetLeave_Result's rows. A file
 * that a row names is answered with a small plain PNG, or PDF for a .pdf name; anything else is 404.
 */
public class SchoolWebService {
    private static final String PASSWORD = "school-stub";
    private static File keyStore;
    private static SSLContext sslContext;

    public final JsonObject data;
    /** Each URL asked for, as the app gave it: scheme, host, path and query. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ServerSocket tunnel;

    public SchoolWebService() throws IOException {
        try (FileReader reader = new FileReader("stubs/school-data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", this::handle);
        httpsServer.start();
        tunnel = new ServerSocket(0, 50, server.getAddress().getAddress());
        new Thread(this::acceptTunnels).start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop(0);
        httpsServer.stop(0);
        tunnel.close();
    }

    /** The key and certificate for the school's hosts, made on first use. */
    private static synchronized SSLContext sslContext() throws IOException {
        if (sslContext != null) {
            return sslContext;
        }
        try {
            File file = File.createTempFile("school-web-service", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "school", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=school-portal.example",
                    "-ext", "SAN=dns:school-portal.example,dns:campus-portal.example,dns:campus.service.example",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            keyStore = file;
            sslContext = context;
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200, then joins the connection to the HTTPS server. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                int last = 0;
                while (last != 0x0D0A0D0A) {
                    int c = in.read();
                    if (c < 0) {
                        throw new IOException("tunnel closed");
                    }
                    last = (last << 8) | c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket https = new Socket(httpsServer.getAddress().getAddress(), httpsServer.getAddress().getPort());
                pipe(in, https.getOutputStream(), https);
                pipe(https.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // the tunnel was closed, or a client left
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket to) {
        new Thread(() -> {
            try {
                in.transferTo(out);
                to.shutdownOutput();
            } catch (IOException e) {
                // either side closed
            }
        }).start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add((exchange instanceof HttpsExchange ? "https://" + exchange.getRequestHeaders().getFirst("Host") : "")
                + exchange.getRequestURI());
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = params(exchange);
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        synchronized (data) {
            if (path.contains("/webservice/") && name.equals("LeaveRequest_Form")) {
                JsonObject row = new JsonObject();
                params.forEach(row::addProperty);
                row.addProperty("Status", "Pending");
                data.getAsJsonObject("GetLeave_Result").getAsJsonArray("LeaveResult").add(row);
                body = row.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("/webservice/") && data.has(name)) {
                body = answer(data.getAsJsonObject(name), params).toString().getBytes(StandardCharsets.UTF_8);
            } else if (names(data, name)) {
                type = name.endsWith(".pdf") ? "application/pdf" : "image/png";
                body = name.endsWith(".pdf") ? pdf() : png();
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (exchange.getRequestMethod().equals("POST")) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        params.values().removeIf(String::isEmpty);
        return params;
    }

    private static JsonObject answer(JsonObject endpoint, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> member : endpoint.entrySet()) {
            if (!member.getValue().isJsonArray()) {
                answer.add(member.getKey(), member.getValue());
                continue;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement row : member.getValue().getAsJsonArray()) {
                boolean matches = true;
                for (Map.Entry<String, String> param : params.entrySet()) {
                    JsonElement column = row.getAsJsonObject().get(param.getKey());
                    matches &= column != null && column.getAsString().equals(param.getValue());
                }
                if (matches) {
                    rows.add(row);
                }
            }
            answer.add(member.getKey(), rows);
        }
        return answer;
    }

    private static boolean names(JsonElement element, String file) {
        if (element.isJsonPrimitive()) {
            return !file.isEmpty() && element.getAsString().equals(file);
        }
        Iterable<JsonElement> children = element.isJsonArray() ? element.getAsJsonArray()
                : element.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue)::iterator;
        for (JsonElement child : children) {
            if (names(child, file)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, new Color(0x1A4B8C).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] pdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
