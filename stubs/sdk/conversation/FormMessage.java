// Stand-in for the evdedex messaging SDK's secure form under the name the view holders import (no registry serves the
// SDK); app.conversation.FormMessage does the work.
package conversation;

public class FormMessage extends app.conversation.FormMessage {
    public FormMessage(String brandId, String invitationId) {
        super(brandId, invitationId);
    }
}
