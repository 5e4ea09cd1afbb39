// Stand-in for the evdedex messaging SDK's link-preview fetcher (no registry serves the SDK): reads the page that a message
// links to (its title and og: tags) over HTTP and hands the result to the callback on the main thread.
package app.util4;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PreviewFetcher {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The first web address in the text, or "". */
    public static String extractUrl(String text) {
        Matcher matcher = Patterns.WEB_URL.matcher(text == null ? "" : text);
        return matcher.find() ? matcher.group() : "";
    }

    public void fetch(PreviewCallback callback, String text) {
        Handler main = new Handler(Looper.getMainLooper());
        String requestUrl = extractUrl(text);
        callback.onStart();
        UrlPreviewData cached = PreviewCache.getInstance().get(requestUrl);
        if (cached != null || requestUrl.isEmpty()) {
            callback.onResult(cached != null ? cached : new UrlPreviewData("", "", "", "", "", ""), cached != null);
            callback.onFinish();
            return;
        }
        new Thread(() -> {
            UrlPreviewData data = read(requestUrl);
            main.post(() -> {
                callback.onResult(data, false);
                callback.onFinish();
            });
        }).start();
    }

    private static UrlPreviewData read(String requestUrl) {
        String address = requestUrl.contains("://") ? requestUrl : "http://" + requestUrl;
        try (Response response = CLIENT.newCall(new Request.Builder().url(address).build()).execute()) {
            String page = response.isSuccessful() && response.body() != null ? response.body().string() : "";
            Matcher title = TITLE.matcher(page);
            String ogTitle = meta(page, "og:title");
            return new UrlPreviewData(requestUrl, response.request().url().toString(),
                    !ogTitle.isEmpty() ? ogTitle : title.find() ? title.group(1).trim() : "",
                    meta(page, "og:description"), meta(page, "og:site_name"), meta(page, "og:image"));
        } catch (Exception e) {
            return new UrlPreviewData(requestUrl, "", "", "", "", "");
        }
    }

    /** The content of the page's meta tag whose property (or name) is the given one, or "". */
    private static String meta(String page, String property) {
        Matcher tags = META.matcher(page);
        while (tags.find()) {
            String tag = tags.group();
            if (property.equalsIgnoreCase(attribute(tag, "property")) || property.equalsIgnoreCase(attribute(tag, "name"))) {
                return Html.fromHtml(attribute(tag, "content")).toString();
            }
        }
        return "";
    }

    private static String attribute(String tag, String name) {
        Matcher value = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        return !value.find() ? "" : value.group(2) != null ? value.group(2) : value.group(3);
    }
}
