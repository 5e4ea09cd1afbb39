// Stand-in for the evdedex messaging SDK's hosted-file content (no registry serves the SDK).
package content;

import org.json.JSONException;
import org.json.JSONObject;

/** A file on the messaging file host: relativePath, fileType (extension), caption and a base64 preview. */
public class FileContent extends MessageContent {
    private final String relativePath;
    private final String fileType;
    private final String caption;
    private final String preview;
    private String localPath;

    public FileContent(JSONObject message) {
        relativePath = message.optString("relativePath");
        fileType = message.optString("fileType");
        caption = message.optString("caption");
        preview = message.optString("preview");
    }

    /** A file the consumer sends: its path on the host, its local copy, its name and its preview. */
    public FileContent(String relativePath, String localPath, String fileName, String preview) {
        this.relativePath = relativePath;
        this.localPath = localPath;
        this.caption = fileName;
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        this.fileType = dot < 0 ? "" : fileName.substring(dot + 1).toUpperCase();
        this.preview = preview;
    }

    public String getRelativePath() { return relativePath; }

    public String getFileType() { return fileType; }

    public String getFileName() { return caption; }

    public String getPreview() { return preview; }

    public String getLocalPath() { return localPath; }

    @Override
    public ContentKind getContentKind() { return ContentKind.FILE; }

    @Override
    public String getText() { return caption; }

    @Override
    public Object toWire() {
        try {
            return new JSONObject().put("relativePath", relativePath).put("fileType", fileType).put("caption", caption).put("preview", preview);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
