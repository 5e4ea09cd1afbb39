// Stand-in for the evdedex messaging SDK's HTTP dispatcher (no registry serves the SDK).
// The messaging hosts are the backend stand-in's (system property brisadex.backend): a request to that
// host:port is made with the backend URL's own scheme, since the stand-in speaks plain HTTP.
package http;

import com.evdedex.infra.ICallback;

import http.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends requests on a background thread; 2xx replies go to onSuccess as text, others to onError. */
public final class HttpHandler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private HttpHandler() {}

    @SuppressWarnings("unchecked")
    public static void send(HttpRequest request) {
        EXECUTOR.execute(() -> {
            ICallback callback = request.getCallback();
            String reply;
            try {
                reply = execute(request);
            } catch (Exception e) {
                if (callback != null) callback.onError(e);
                return;
            }
            if (callback != null) callback.onSuccess(reply);
        });
    }

    static String execute(HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(request.getUrl())).openConnection();
        connection.setConnectTimeout(request.getTimeout());
        connection.setReadTimeout(request.getTimeout());
        connection.setRequestMethod(request.getMethod());
        for (Map.Entry<String, String> header : request.getHeaders()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        if (request.getBody() != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBody().getContentType());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBody().toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = read(in);
        connection.disconnect();
        if (code / 100 != 2) {
            throw new Exception("HTTP " + code + " for " + request.getUrl() + ": " + text);
        }
        return text;
    }

    /** A URL on the backend stand-in's host:port gets the backend URL's scheme. */
    static String resolve(String url) {
        String backend = System.getProperty("brisadex.backend");
        if (backend == null) return url;
        URI target = URI.create(url);
        URI base = URI.create(backend);
        if (base.getRawAuthority() != null && base.getRawAuthority().equals(target.getRawAuthority())) {
            return base.getScheme() + url.substring(target.getScheme().length());
        }
        return url;
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
