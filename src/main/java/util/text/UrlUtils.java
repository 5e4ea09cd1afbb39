package util.text;

public abstract class UrlUtils {
    public static String resolveUrl(String baseUrl, String path) {
        if (baseUrl != null && !path.startsWith("http")) {
            String separator;
            if (path.startsWith("/")) {
                separator = "";
            } else {
                separator = "/";
            }
            // Searching from index 8 skips the "https://" scheme, so only scheme and host are kept.
            String host = baseUrl.indexOf("/", 8) > -1 ? baseUrl.substring(0, baseUrl.indexOf("/", 8)) : baseUrl;
            return host + separator + path;
        }
        return path;
    }
}
