// Stand-in for the evdedex messaging SDK's request body for a file upload URL (no registry serves the SDK).
package api;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUrlBody {
    private final String fileName;
    private final int fileType;

    public UploadUrlBody(String fileName, int fileType) {
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public String wrap(long requestId) {
        try {
            return network.Request.frame(requestId, "ms.GenerateURLForUploadFile", new JSONObject().put("fileName", fileName).put("fileType", fileType));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
