// Stand-in for the evdedex messaging SDK's plain-text content (no registry serves the SDK).
package content;

public class TextMessage extends MessageContent {
    private final String text;

    public TextMessage(String text) { this.text = text; }

    @Override
    public ContentKind getContentKind() { return ContentKind.TEXT; }

    @Override
    public String getText() { return text; }
}
