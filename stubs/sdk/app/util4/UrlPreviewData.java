// Stand-in for the evdedex messaging SDK's link preview (no registry serves the SDK): what a page says of itself.
package app.util4;

public class UrlPreviewData {
    private final String requestUrl;
    private final String url;
    private final String title;
    private final String description;
    private final String siteName;
    private final String imageUrl;
    private boolean valid = true;

    /** requestUrl: the link as the message has it ("" when there is none); url: the page's own address ("" when not read). */
    public UrlPreviewData(String requestUrl, String url, String title, String description, String siteName, String imageUrl) {
        this.requestUrl = requestUrl;
        this.url = url;
        this.title = title;
        this.description = description;
        this.siteName = siteName;
        this.imageUrl = imageUrl;
    }

    public String getRequestUrl() { return requestUrl; }

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getSiteName() { return siteName; }

    public String getImageUrl() { return imageUrl; }

    public boolean isValid() { return valid; }

    public void setValid(boolean valid) { this.valid = valid; }
}
