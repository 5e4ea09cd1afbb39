// Stand-in for the evdedex messaging SDK's text content with a link (no registry serves the SDK).
package content;

public class UrlMessage extends MessageContent {
    private final String text;
    private final String url;

    public UrlMessage(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getUrl() { return url; }

    @Override
    public ContentKind getContentKind() { return ContentKind.URL; }

    @Override
    public String getText() { return text; }
}
