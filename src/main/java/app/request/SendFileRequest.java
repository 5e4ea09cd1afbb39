/*
 * Sends a hosted file as a message in a conversation, building on BaseSendMessageRequest and
 * changing only the request name and content category. updateFileInfo replaces the inherited
 * content with a FileContent holding the file URL, local path, image URL and thumbnail.
 */
package app.request;

import content.FileContent;
import com.evdedex.api.response.model.ContentType;
import messaging.ConversationController;

public class SendFileRequest extends BaseSendMessageRequest {

    public SendFileRequest(ConversationController conversationController, String fileName, String authToken, String url, String brandId, String conversationId) {
        super(conversationController, fileName, authToken, url, brandId, conversationId);

        // Every file request carries ContentType.hosted_file as its content category.
        setContentCategory(ContentType.hosted_file);
    }

    @Override
    protected String getRequestName() {
        return "SendFileRequest";
    }

    public void updateFileInfo(String fileUrl, String localPath, String imageUrl, String thumbnail) {
        this.content = new FileContent(fileUrl, localPath, imageUrl, thumbnail);
    }
}
