/*
 * Requests a download URL for a stored file by its id. It reuses the reply parsing and callback
 * reporting of BaseUrlRequest; only the body and the request name differ.
 */
package app.request;

import api.DownloadUrlBody;
import callback.UrlCallback;
import messaging.ConversationController;

public class GetUrlForDownloadRequest extends BaseUrlRequest {

    private String fileId;

    public GetUrlForDownloadRequest(ConversationController conversationController, String brandId, String fileId, UrlCallback urlCallback) {
        super(conversationController, brandId, urlCallback);
        this.fileId = fileId;
    }

    @Override
    protected String buildBody() {
        return new DownloadUrlBody(fileId).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "GetUrlForDownloadRequest";
    }

}
