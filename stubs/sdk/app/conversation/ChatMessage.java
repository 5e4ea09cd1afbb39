// Stand-in for the evdedex messaging SDK's row message as the selection adapters see it (no registry serves the SDK).
package app.conversation;

public class ChatMessage {
    private final String fileId;
    private final String filePath;

    public ChatMessage(String fileId, String filePath) {
        this.fileId = fileId;
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }
}
