/*
 * Builds the spoken text for a chat message by its type. Forms put the JSON title before the given
 * text, and structured content is handed to getSCAccessibilityAnnounce. URLs put the body before
 * the given text, markdown links use the given text alone, and other types read the body. JSON
 * failures are logged and give null, which ends as an empty string. setHeading flags a view as an
 * accessibility heading.
 */
package messaging.ui

import accessibility.getSCAccessibilityAnnounce
import android.content.Context
import android.view.View
import app.conversation.MessagingChatMessage
import data.error.ErrorCode
import logging.Logger
import org.json.JSONObject

fun MessagingChatMessage.buildAccessibilityText(accessibilityText: String, context: Context): String {
    return when(this.messageType) {
        MessagingChatMessage.MessageType.AGENT_FORM -> {
            // With body {"title":"Book"} and accessibilityText "Form", this yields "Book. Form".
            runCatching {
                "${JSONObject(body).getString("title")}. $accessibilityText"
            }.onFailure {
                Logger.error(
                    "AccessibilityUtils", ErrorCode.ERR_000000A2,
                    "JSONException while unpacking Agent Form.",
                    it
                )
            }.getOrNull()
        }
        MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT -> {
            runCatching {
                JSONObject(body).getSCAccessibilityAnnounce(context)
            }.onFailure {
                Logger.error(
                    "AccessibilityUtils", ErrorCode.ERR_000000A2,
                    "JSONException while unpacking Structure content.",
                    it
                )
            }.getOrNull()
        }
        MessagingChatMessage.MessageType.AGENT_URL -> {
            "$body. $accessibilityText"
        }
        MessagingChatMessage.MessageType.AGENT_MARKDOWN_HYPERLINK -> accessibilityText
        else -> body
    } ?: ""
}

fun View.setHeading(heading: Boolean) {
    setAccessibilityHeading(heading)
}
