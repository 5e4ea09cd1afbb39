// Stand-in for the evdedex messaging SDK's dialog sync (no registry serves the SDK): a co-browse dialog becomes an
// invitation row whose metadata the co-browse screens read (the agent's messages: conversation.MessagingEventHandler).
package com.evdedex.messaging;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.MessagingChatMessage;
import app.conversation.MessagingChatMessage.MessageState;
import app.conversation.MessagingChatMessage.MessageType;
import app.event.EventNotificationHandler;
import app.util4.EncryptionVersion;
import app.util4.LocalBroadcaster;
import conversation.ConversationController;
import conversation.DialogMetaData;
import core.EventBus;
import repository.DialogRepository;

public final class ConversationSync {
    private ConversationSync() {
    }

    public static void register(ConversationController controller) {
        EventBus.getInstance().register(new Dialogs(controller));
    }

    private static String brandId() {
        return Messaging.INSTANCE.getProperties() == null ? null : Messaging.INSTANCE.getProperties().getBrandId();
    }

    /** The co-browse dialogs of the consumer's conversation: their session page, call mode and state. */
    static class Dialogs extends EventNotificationHandler {
        private final ConversationController controller;

        Dialogs(ConversationController controller) {
            this.controller = controller;
        }

        @Override
        public String getType() {
            return "cm.ExConversationChangeNotification";
        }

        @Override
        public Object parseEvent(JSONObject frame) {
            JSONObject body = frame.optJSONObject("body");
            return body == null ? null : body.optJSONArray("changes");
        }

        @Override
        public boolean handle(Object event) {
            JSONArray changes = (JSONArray) event;
            for (int i = 0; i < changes.length(); i++) {
                JSONObject result = changes.optJSONObject(i).optJSONObject("result");
                JSONObject details = result == null ? null : result.optJSONObject("conversationDetails");
                JSONArray dialogs = details == null ? null : details.optJSONArray("dialogs");
                for (int d = 0; dialogs != null && d < dialogs.length(); d++) {
                    JSONObject dialog = dialogs.optJSONObject(d);
                    if ("QUARARA".equals(dialog.optString("channelType")) && dialog.optJSONObject("metaData") != null) {
                        onQuararaDialog(result.optString("convId"), dialog);
                    }
                }
            }
            return true;
        }

        private void onQuararaDialog(String conversationId, JSONObject dialog) {
            String dialogId = dialog.optString("dialogId");
            DialogMetaData known = DialogRepository.INSTANCE.findDialog(conversationId, dialogId);
            JSONObject metaData;
            try {
                metaData = new JSONObject(dialog.optJSONObject("metaData").toString()).put("dialogId", dialogId);
                if ("CLOSE".equals(dialog.optString("state"))) metaData.put("status", "ENDED");
                else if (known != null) metaData.put("status", known.status);
            } catch (JSONException e) {
                return;
            }
            DialogRepository.INSTANCE.saveDialog(conversationId, new DialogMetaData(metaData));
            if (known == null) {
                controller.messageRepository.insertMessage(new MessagingChatMessage(null, metaData.optString("url"),
                        dialog.optLong("creationTs", System.currentTimeMillis()), dialogId, "quarara:" + dialogId,
                        MessageType.QUARARA, MessageState.RECEIVED, EncryptionVersion.NONE), true).get();
            }
            Bundle extras = new Bundle();
            extras.putString("dialogId", dialogId);
            extras.putString("brandId", brandId());
            LocalBroadcaster.sendBroadcast("BROADCAST_QUARARA_RECEIVED", extras);
        }
    }
}
