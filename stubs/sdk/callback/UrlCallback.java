// Stand-in for the evdedex messaging SDK's callback of an upload/download URL request (no registry serves the SDK).
package callback;

import api.GenerateUrl;

public interface UrlCallback {
    void onSuccess(GenerateUrl.Data data);

    void onError(String error);
}
