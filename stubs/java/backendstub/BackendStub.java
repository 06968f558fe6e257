// Stand-in for the app's server, because that server can't be had here.
package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves /android/&lt;name&gt;.php over HTTPS on 127.0.0.1:443, answering each request from the
 * rows of the data file named by the system property "backend.stub.data".
 */
public class BackendStub {

    public static HttpsServer server;
    /** One row per data line: kind, id (hsn code for items), parent id (tax for items), name. */
    public static List<String[]> rows = new ArrayList<>();

    public static synchronized void start() {
        // The property is shared by every class loader of the JVM (Robolectric loads this class
        // again in each sandbox), so a second call anywhere does not try to bind the port again.
        if (server != null || System.getProperty("backend.stub.started") != null) {
            return;
        }
        try {
            List<String[]> read = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("backend.stub.data")), StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if (f[0].equals("country")) {
                    read.add(new String[]{f[0], f[1], null, f[2]});
                } else {
                    read.add(new String[]{f[0], f[1], f[2], f[3]});
                }
            }

            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);

            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            rows = read;
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server.createContext("/android/", BackendStub::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            System.setProperty("backend.stub.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("backend stub did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/android/".length());
        // POST parameters come as form fields in the body; a GET has none.
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        int status = 200;
        String type = "application/json";
        String reply;
        String[] row;
        switch (name) {
            case "countries.php":
                reply = idsAndNames(find("country", null), false);
                break;
            case "getid.php":
                row = byName(find("country", null), params.get("name"));
                reply = "{\"result\":[" + (row == null ? "" : "{" + pair("id", row[1]) + "}") + "]}";
                break;
            case "getid1.php":
                row = byName(find("state", null), params.get("name"));
                reply = "{\"result\":[" + (row == null ? "" : "{" + pair("id", row[1]) + "}") + "]}";
                break;
            case "statelist.php":
                reply = idsAndNames(find("state", params.getOrDefault("id", "")), true);
                break;
            case "citylist.php":
                reply = idsAndNames(find("city", params.getOrDefault("id", "")), true);
                break;
            case "checkvalidation.php":
                type = "text/plain";
                String[] country = byName(find("country", null), params.get("country"));
                String[] state = country == null ? null : byName(find("state", country[1]), params.get("state"));
                String[] city = state == null ? null : byName(find("city", state[1]), params.get("city"));
                if (country == null) {
                    reply = "Invalid Country";
                } else if (state == null) {
                    reply = "Invalid State";
                } else if (city == null) {
                    reply = "Invalid City";
                } else {
                    reply = "success";
                }
                break;
            case "autocompleteitem.php":
                StringBuilder items = new StringBuilder("[");
                for (String[] item : find("item", null)) {
                    items.append(items.length() > 1 ? "," : "").append("{").append(pair("item", item[3])).append("}");
                }
                reply = items.append("]").toString();
                break;
            case "loadhsn.php":
                row = byName(find("item", null), params.get("item"));
                reply = "{\"result\":[" + (row == null ? "" : "{" + pair("hsn_code", row[1]) + ",\"tax\":" + row[2] + "}") + "]}";
                break;
            default:
                status = 404;
                type = "text/plain";
                reply = "Not Found";
        }

        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Rows of one kind; with a parent id, only that parent's rows. */
    public static List<String[]> find(String kind, String parent) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(kind) && (parent == null || parent.equals(row[2]))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose name matches without regard to case, or null. */
    public static String[] byName(List<String[]> found, String name) {
        for (String[] row : found) {
            if (row[3].equalsIgnoreCase(name)) {
                return row;
            }
        }
        return null;
    }

    /** [{"id":..,"name":..},…], wrapped as {"result":[…]} when asked. */
    public static String idsAndNames(List<String[]> found, boolean wrapped) {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : found) {
            json.append(json.length() > 1 ? "," : "").append("{").append(pair("id", row[1])).append(",").append(pair("name", row[3])).append("}");
        }
        json.append("]");
        return wrapped ? "{\"result\":" + json + "}" : json.toString();
    }

    public static String pair(String key, String value) {
        return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
