// Stand-in for the evdedex messaging SDK's content of a message event (no registry serves the SDK).
package content;

public abstract class MessageContent implements MessagePayload {
    public enum ContentKind { TEXT, URL, FILE, FORM_INVITATION, FORM_SUBMISSION, RICH_CONTENT }

    public abstract ContentKind getContentKind();

    /** The text shown for the message. */
    public abstract String getText();

    @Override
    public Object toWire() { return getText(); }
}
