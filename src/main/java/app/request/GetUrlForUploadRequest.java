/*
 * Requests an upload URL for a file of a given name and numeric type, reusing the reply parsing
 * and callback of BaseUrlRequest. The body takes the name before the type, the reverse of the
 * constructor's order.
 */
package app.request;

import api.UploadUrlBody;
import callback.UrlCallback;
import messaging.ConversationController;

public class GetUrlForUploadRequest extends BaseUrlRequest {

    private int fileType;
    private String fileName;

    public GetUrlForUploadRequest(ConversationController conversationController, String brandId, int fileType , String fileName, UrlCallback urlCallback) {
        super(conversationController, brandId, urlCallback);
        this.fileType = fileType;
        this.fileName = fileName;
    }

    @Override
    protected String buildBody() {
        return new UploadUrlBody(fileName, fileType).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "GetUrlForUploadRequest";
    }

}
