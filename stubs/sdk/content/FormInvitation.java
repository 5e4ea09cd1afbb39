// Stand-in for the evdedex messaging SDK's secure-form invitation content (no registry serves the SDK).
package content;

import org.json.JSONObject;

public class FormInvitation extends MessageContent {
    private final String invitationId;
    private final String formId;
    private final String title;
    private final JSONObject json;

    public FormInvitation(JSONObject message) {
        json = message;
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

    /** The invitation as stored in the agent's row, which FormMessageHolder reads (invitationId, formId, title). */
    @Override
    public String getText() { return json.toString(); }
}
