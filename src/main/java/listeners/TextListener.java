package listeners;

/**
 * Listener for callback of text updates.
 */
public interface TextListener extends BaseListener {
    /**
     * Fired with each text string that is received.
     */
    void onTextReceived(String text);
}
