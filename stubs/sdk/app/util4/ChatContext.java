// Stand-in for the evdedex messaging SDK's outgoing message event (no registry serves the SDK).
package app.util4;

/**
 * What the consumer sends: the text that goes to the server, the text stored (the masked form when masked) and,
 * when masked, the system message shown with it. For a file command the server message is the file's upload path.
 */
public class ChatContext {
    private final String serverMessage;
    private final String dbMessage;
    private final boolean masked;
    private final String systemMessage;

    public ChatContext(String message) {
        this(message, message, false, null);
    }

    public ChatContext(String serverMessage, String dbMessage, boolean masked, String systemMessage) {
        this.serverMessage = serverMessage;
        this.dbMessage = dbMessage;
        this.masked = masked;
        this.systemMessage = systemMessage;
    }

    public String getServerMessage() { return serverMessage; }

    public String getDbMessage() { return dbMessage; }

    public boolean isMasked() { return masked; }

    public String getSystemMessage() { return systemMessage; }
}
