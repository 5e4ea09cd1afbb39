// Stand-in for the evdedex messaging SDK's link-preview cache (no registry serves the SDK): previews by the message's link, in memory.
package app.util4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreviewCache {
    private static final PreviewCache INSTANCE = new PreviewCache();
    private final Map<String, UrlPreviewData> previews = new ConcurrentHashMap<>();

    public static PreviewCache getInstance() { return INSTANCE; }

    public UrlPreviewData get(String requestUrl) {
        return requestUrl == null ? null : previews.get(requestUrl);
    }

    public void add(UrlPreviewData data) {
        previews.put(data.getRequestUrl(), data);
    }
}
