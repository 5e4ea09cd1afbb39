// Stand-in for the evdedex messaging SDK's store of secure forms (no registry serves the SDK), kept in memory.
package chatdata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import conversation.FormMessage;

public class FormStore {
    private final Map<String, FormMessage> forms = new ConcurrentHashMap<>();

    public void insertForm(String invitationId, FormMessage form) {
        forms.put(invitationId, form);
    }

    public FormMessage getForm(String invitationId) {
        return invitationId == null ? null : forms.get(invitationId);
    }
}
