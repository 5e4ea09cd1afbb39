// Stand-in for the evdedex messaging SDK's secure form of a conversation (no registry serves the SDK): the agent's
// invitation and what became of it.
package app.conversation;

public class FormMessage {
    public enum FormState { READY, VIEWED, SUBMITTED, EXPIRED, ERROR, ABORTED }

    private final String id;
    private final String invitationId;
    private String submissionId;
    private FormState state = FormState.READY;

    /** The form the agent sent (its invitation) into the brand's (id) conversation. */
    public FormMessage(String id, String invitationId) {
        this.id = id;
        this.invitationId = invitationId;
    }

    /** The brand whose conversation the form is in. */
    public String getId() { return id; }

    /** The key the submission answers: the invitation id (the first commit's send path names it the form title). */
    public String getTitle() { return invitationId; }

    /** What the submission carries: the id the form service gave it (the first commit's send path names it the form url). */
    public String getUrl() { return submissionId; }

    public String getKey() { return invitationId; }

    public FormState getState() { return state; }

    public void setState(FormState state) { this.state = state; }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
        state = FormState.SUBMITTED;
    }
}
