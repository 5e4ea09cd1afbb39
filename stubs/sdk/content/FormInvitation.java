// Stand-in for the evdedex messaging SDK's secure-form invitation content (no registry serves the SDK).
package content;

import org.json.JSONObject;

public class FormInvitation extends MessageContent {
    private final String invitationId;
    private final String formId;
    private final String title;

    public FormInvitation(JSONObject message) {
        invitationId = message.optString("invitationId");
        formId = message.optString("formId");
        title = message.optString("title");
    }

    public String getInvitationId() { return invitationId; }

    public String getFormId() { return formId; }

    public String getTitle() { return title; }

    public String getMessage() { return title; }

    @Override
    public ContentKind getContentKind() { return ContentKind.FORM_INVITATION; }

    @Override
    public String getText() { return title; }
}
