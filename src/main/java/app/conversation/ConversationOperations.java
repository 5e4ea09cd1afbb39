/*
 * Declares the conversation operations callers use: clearing, resetting and disconnecting the
 * session, dialog and agent lookups, marking a dialog read, creating pollers and sending commands.
 */
package app.conversation;

import database.DbTask;

public interface ConversationOperations {
    void clearSession();

    String getDialogId(String eventId);

    UserData getAgentInfo(String agentId);

    boolean isActive();

    void disconnect();

    void reset();

    void markDialogRead(String accountId);

    DbTask createPoller(ConversationImpl.PollerConfig config, String requestId, int retryCount, long modifiedSince, long cooldownTime);

    JsonEvent getDialogState(String dialogId);

    void sendCommand(ConversationImpl.ConversationRequest request, ConversationImpl.PollerConfig config, String sessionKey);
}
