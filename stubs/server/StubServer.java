// Stand-in for the app's server: a small HTTP server on 127.0.0.1 that builds its answers from a
// data folder (config.json, icons/, albums/*.zip with albums/<name>.png thumbnails).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class StubServer {
    public static final String CONFIG_PATH = "/videoeffect/videoeffecteditor.php";
    public static final String ALBUM_PATH = "/videoeffect/videoeffectalbum.php";
    public final File dataDir;
    public final HttpServer http;
    public int requests;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(CONFIG_PATH, exchange -> answer(exchange, this::config));
        http.createContext(ALBUM_PATH, exchange -> answer(exchange, this::albums));
        http.createContext("/files/", this::serveFile);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** config.json, with each app's icon turned into this server's URL. */
    private byte[] config() throws Exception {
        JSONObject config = new JSONObject(read("config.json"));
        JSONArray apps = config.getJSONArray("data");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            app.put("Icon", baseUrl() + "/files/" + app.getString("Icon"));
        }
        return config.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One record per zip under albums/: name, thumbnail and assets URLs, size in bytes. */
    private byte[] albums() throws Exception {
        JSONArray list = new JSONArray();
        File[] zips = new File(dataDir, "albums").listFiles((dir, name) -> name.endsWith(".zip"));
        if (zips != null) {
            Arrays.sort(zips);
            for (File zip : zips) {
                String name = zip.getName().substring(0, zip.getName().length() - 4);
                list.put(new JSONObject()
                        .put("name", name)
                        .put("thumb", baseUrl() + "/files/albums/" + name + ".png")
                        .put("assets", baseUrl() + "/files/albums/" + zip.getName())
                        .put("size", zip.length()));
            }
        }
        return new JSONObject().put("data", list).toString().getBytes(StandardCharsets.UTF_8);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private void answer(HttpExchange exchange, Answer answer) throws IOException {
        requests++;
        exchange.getRequestBody().readAllBytes();
        try {
            send(exchange, 200, answer.build());
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private interface Answer {
        byte[] build() throws Exception;
    }
}
