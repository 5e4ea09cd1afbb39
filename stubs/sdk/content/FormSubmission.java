// Stand-in for the evdedex messaging SDK's secure-form submission content (no registry serves the SDK).
package content;

import org.json.JSONException;
import org.json.JSONObject;

/** A submitted form: the invitation it answers and the submission id the form service gave. */
public class FormSubmission extends MessageContent {
    private final String invitationId;
    private final String submissionId;

    public FormSubmission(JSONObject message) {
        invitationId = message.optString("invitationId");
        submissionId = message.optString("submissionId");
    }

    public FormSubmission(String invitationId, String submissionId) {
        this.invitationId = invitationId;
        this.submissionId = submissionId;
    }

    public String getInvitationId() { return invitationId; }

    public String getSubmissionId() { return submissionId; }

    @Override
    public ContentKind getContentKind() { return ContentKind.FORM_SUBMISSION; }

    @Override
    public String getText() { return submissionId; }

    @Override
    public Object toWire() {
        try {
            return new JSONObject().put("invitationId", invitationId).put("submissionId", submissionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
