// Stand-in for the evdedex messaging SDK's request body for a file download URL (no registry serves the SDK).
package api;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadUrlBody {
    private final String relativePath;

    public DownloadUrlBody(String relativePath) {
        this.relativePath = relativePath;
    }

    public String wrap(long requestId) {
        try {
            return network.Request.frame(requestId, "ms.GenerateURLForDownloadFile", new JSONObject().put("relativePath", relativePath));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
