/*
 * Sends a secure form submission into a conversation as a content event whose payload pairs a form
 * id with its data. It overrides body building with its own PublishEventBody, which uses the
 * brand, conversation and visitor fields kept in this class.
 */
package app.request;

import api.PublishEventBody;
import content.FormSubmission;
import content.MessagePayload;
import com.evdedex.api.response.model.ContentType;
import messaging.ConversationController;

public class SendFormSubmissionMessageRequest extends BaseSendMessageRequest {
    private PublishEventBody.EventType contentEvent = PublishEventBody.EventType.ContentEvent;
    protected MessagePayload payload;
    /**
     * Fixed to forms_secure_submission; there is no setter, so every submission is sent with this
     * type.
     */
    private ContentType submissionType = ContentType.forms_secure_submission;

    private String brandId;
    private String conversationId;
    private final String visitorId;
    private String formId;
    private String formData;

    public SendFormSubmissionMessageRequest(
            ConversationController conversationController,
            String visitorId,
            String dataKey,
            String text,
            String brandId,
            String conversationId,
            String formId,
            String formData) {
        super(conversationController, visitorId, dataKey, text, brandId, conversationId);

        this.brandId = brandId;
        this.conversationId = conversationId;
        this.visitorId = visitorId;
        this.formId = formId;
        this.formData = formData;
        this.payload = new FormSubmission(formId, formData);
    }

    @Override
    protected String buildBody() {
        // The last argument is passed as null for every form submission.
        String result = new PublishEventBody(brandId, conversationId, payload, contentEvent, submissionType, visitorId, null).wrap(getRequestId());
        return result;
    }

    @Override
    protected String getRequestName() {
        return "SendFormSubmissionMessageRequest";
    }

    /**
     * Rebuilds the payload from the stored form id and the new data, so the next body carries the
     * new data; the formData field keeps its constructor value.
     */
    @Override
    public void refreshFormData(String formData) {
        payload = new FormSubmission(formId, formData);
    }
}
