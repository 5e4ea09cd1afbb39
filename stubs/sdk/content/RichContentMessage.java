// Stand-in for the evdedex messaging SDK's structured (rich) content (no registry serves the SDK).
package content;

/** The structured content's JSON, as text. */
public class RichContentMessage extends MessageContent {
    private final String content;

    public RichContentMessage(String content) { this.content = content; }

    @Override
    public ContentKind getContentKind() { return ContentKind.RICH_CONTENT; }

    @Override
    public String getText() { return content; }
}
