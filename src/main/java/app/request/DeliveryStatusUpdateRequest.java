/*
 * Publishes an accept-status event for one message in a conversation. The event lists the sequence
 * numbers it applies to and gives the status by its enum name. Extra message info can be attached
 * with setMessageInfo before the body is built. Replies are parsed but not acted on.
 */
package app.request;

import androidx.annotation.NonNull;

import parser.ResponseParser;
import api.PublishEventBody;
import api.Request;
import model.AcceptStatus;
import com.evdedex.api.response.model.h_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryStatusUpdateRequest extends Request {
    /**
     * The caller's list is kept by reference, so changes made to it before buildBody runs show up
     * in the body; buildBody reads its entries as Integers.
     */
    private List sequenceIds;
    private AcceptStatus status;
    private String conversationId;
    private String messageId;
    private PublishEventBody.EventType eventType = PublishEventBody.EventType.AcceptStatusEvent;
    /**
     * Stays null unless setMessageInfo is called, and is passed to the body as it stands.
     */
    private h_2 messageInfo = null;

    public DeliveryStatusUpdateRequest(
            String brandId, @NonNull String conversationId, @NonNull String messageId, @NonNull AcceptStatus status, @NonNull List sequenceList) {
        super(brandId);

        this.conversationId = conversationId;
        this.messageId = messageId;
        this.status = status;
        this.sequenceIds =  sequenceList;
    }

    @Override
    protected String buildBody() {
        // The list is unboxed into a plain int array in order, so [3, 4, 7] becomes {3, 4, 7}; a
        // null entry or a non-Integer entry throws here.
        int[] sequenceArray = new int[sequenceIds.size()];
        int i = 0;
        for (int seq : (List<Integer>)sequenceIds) {
            sequenceArray[i] = seq;
            i++;
        }
        // The status is sent as its enum constant name, not as an object.
        return new PublishEventBody(conversationId, messageId, eventType, status.name(), sequenceArray, messageInfo).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "DeliveryStatusUpdateRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((PublishEventBody.PublishEventResponse) response);
            }

            protected boolean handleResponse(PublishEventBody.PublishEventResponse response) {
                return true;
            }

            @Override
            protected PublishEventBody.PublishEventResponse parse(JSONObject msg) throws JSONException {
                return new PublishEventBody.PublishEventResponse(msg);
            }
        };
    }

    public void setMessageInfo(h_2 messageInfo) {
        this.messageInfo = messageInfo;
    }
}
