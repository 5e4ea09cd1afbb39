/*
 * Swaps the consumer on the cached open conversation when step-up is enabled. execute checks the
 * session's step-up flag, builds a remove-old and add-new participant change through
 * buildConversationFields, and sends an UpdateParticipantsRequest on the EventBus with a response
 * callback. Either response turns step-up off on the session. Missing data and one known server
 * rejection are reported to the controller's errorListener but still complete the task, while
 * other errors fail it with UPDATE_CONVERSATION_FIELD.
 */
package app.conversation.tasks

import app.conversation.ConversationField
import app.core.ConversationController
import app.core.ErrorType
import app.core.FailureStage
import app.request.UpdateParticipantsRequest
import bus.EventBus
import com.evdedex.infra.f_2
import data.error.ErrorCode
import log.SdkLog

class UpdateConversationFieldTask(
    val controller: ConversationController
): AbstractTask() {
    private val logTag = "UpdateConversationFieldTask"
    /**
     * Compared with all whitespace removed on both sides, so the double space and any other
     * spacing differences in the server message do not matter.
     */
    private val failureMessage = "Failed to update conversation field, response: Consumer step up failed.  User already has open conversation"
    private val participantsChangeName = "ParticipantsChange"
    private val addAction = "ADD"
    private val removeAction = "REMOVE"
    private val consumerRole = "CONSUMER"
    /**
     * Set as a side effect of buildConversationFields and read by execute, so execute must build
     * the list before checking it.
     */
    private var conversationId:String? = null

    /**
     * Returns a REMOVE of the current consumer id followed by an ADD of the new one for this
     * brand, both with role CONSUMER. If any of the three values is null or empty, or reading them
     * throws, the list comes back empty and conversationId stays unset.
     */
    private fun buildConversationFields(): ArrayList<ConversationField> {
        val conversationFieldList: ArrayList<ConversationField> = ArrayList()
        try {
            val removeConsumerId = controller.consumerInfo?.getConsumerId()
            val addConsumerId = controller.consumerInfo?.getNewConsumerId(brandId)
            val cachedConversationId = controller.conversationStore?.getCachedConversationId(brandId)
            if (removeConsumerId.isNullOrEmpty() || addConsumerId.isNullOrEmpty() || cachedConversationId.isNullOrEmpty()) {
                SdkLog.warn(
                    logTag,
                    "Missing data to form ConversationField. oldConsumerId: $removeConsumerId, newConsumerId: $addConsumerId, cachedConversationId: $cachedConversationId"
                )
                return conversationFieldList
            }
            // Stored only once all three values are present.
            conversationId = cachedConversationId
            val removeOldConsumer = ConversationField(
                changeName = participantsChangeName,
                action = removeAction,
                source = removeConsumerId,
                role = consumerRole
            )
            val addNewConsumer = ConversationField(
                changeName = participantsChangeName,
                action = addAction,
                source = addConsumerId,
                role = consumerRole
            )

            conversationFieldList.add(removeOldConsumer)
            conversationFieldList.add(addNewConsumer)
        } catch (exception: Exception) {
            SdkLog.warn(logTag, "Failed to get data to form ConversationField. $exception")
        }
        return conversationFieldList
    }

    /**
     * Strips every character matched by \s, and null becomes an empty string; for example "a  b"
     * and "a b" both become "ab".
     */
    private fun String?.removeWhitespace(): String {
        return this?.replace(Regex("\\s"), "") ?: ""
    }

    override fun execute() {
        val conversationSession = controller.accountsController.getSession(brandId)
        // A missing session does not stop the update; only an explicit "disabled" does
        val stepUpEnabled = conversationSession?.isStepUpEnabled() != false
        if (!stepUpEnabled) {
            // Completing rather than failing lets the task sequence go on when no participant
            // change is wanted.
            taskCallback.onComplete()
            return
        }
        SdkLog.info(
            logTag,
            "Step up is enabled. Send request to update conversation participants"
        )
        val conversationFieldList = buildConversationFields()
        val socketUrl = controller.accountsController.getConnectionUrl(brandId)

        // Any missing piece reports STEP_UP_FAILURE to the error listener and still completes the
        // task.
        if (conversationFieldList.isEmpty() || socketUrl.isNullOrEmpty() || conversationId.isNullOrEmpty()) {
            SdkLog.warn(logTag,
                "Cannot update conversation field. conversationFieldList size: ${conversationFieldList.size}, socketUrl: $socketUrl, conversationId: $conversationId"
            )
            controller.errorListener?.onError(
                brandId,
                ErrorType.STEP_UP_FAILURE,
                Exception("Failed to update conversation field. Missing data.")
            )
            taskCallback.onComplete()
            return
        }

        // conversationId is known to be non-null and non-empty here from the check above.
        val request =
            UpdateParticipantsRequest(
                socketUrl = socketUrl,
                conversationId = conversationId!!,
                conversationFieldList = conversationFieldList
            )

        request.setResponseCallback(object :
            f_2<String> {
            override fun onSuccess(result: String) {
                SdkLog.debug(
                    logTag,
                    "Successfully updated conversation fields: $result"
                )
                // With step-up now off on the session, a later execute for this brand returns at
                // the disabled check.
                controller.accountsController.getSession(brandId)?.setStepUpEnabled(false)
                taskCallback.onComplete()
            }
            override fun onError(error: Throwable?) {
                SdkLog.error(logTag, ErrorCode.ERR_00000164,
                    "Failed to update conversation field, response: $error"
                )
                // Step-up is turned off on errors as well, so a later run of this task does not
                // send the update again.
                controller.accountsController.getSession(brandId)?.setStepUpEnabled(false)

                // A null or empty message never matches; only the known rejection goes to the
                // error listener and completes, while every other error fails the task.
                if (!error?.message.isNullOrEmpty() && (error?.message ?: "").removeWhitespace() == failureMessage.removeWhitespace()) {
                    controller.errorListener?.onError(
                        brandId,
                        ErrorType.STEP_UP_FAILURE,
                        error
                    )
                    taskCallback.onComplete()
                } else {
                    taskCallback.onFailure(
                        FailureStage.UPDATE_CONVERSATION_FIELD,
                        error
                    )
                }
            }
        })

        SdkLog.debug(logTag, "Updating conversation participants")
        EventBus.getInstance().send(request)
        return
    }
}
