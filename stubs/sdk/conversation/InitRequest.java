// Stand-in for the evdedex messaging SDK's dialog of a conversation request (no registry serves the SDK).
package conversation;

import com.evdedex.api.response.model.Dialog2;
import com.evdedex.api.response.model.Participants;
import model.CloseReason;
import model.DialogState;
import model.DialogType;

public interface InitRequest {
    String getConversationId();

    Participants getParticipants();

    Dialog2.ChannelType getChannelType();

    DialogType getDialogType();

    String getConvId();

    String getDialogId();

    CloseReason getClosedBy();

    long getEndTs();

    long getCreationTs();

    DialogState getState();
}
