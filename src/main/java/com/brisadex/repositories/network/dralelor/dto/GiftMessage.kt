/*
 * Holds a three-part gift message, checks that it is complete and builds the request body that
 * carries it as a JSON string under a single custom attribute.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.JsonObject
import de.renrifen.mad.core.network.gson.gsonInstance

@Keep
data class GiftMessage(
    val salutation: String?,
    val message: String?,
    val footer: String?
) {
    /**
     * Compares the three text fields one by one, so two messages whose fields are all null count
     * as equal.
     */
    fun equals(gM: GiftMessage): Boolean {
        if (salutation != gM.salutation) return false
        if (message != gM.message) return false
        if (footer != gM.footer) return false
        return true
    }

    /**
     * Rejects the message when any field is null, empty or whitespace only.
     */
    fun isValid(): Boolean {
        if (salutation.isNullOrBlank()) return false
        if (message.isNullOrBlank()) return false
        if (footer.isNullOrBlank()) return false
        return true
    }

    /**
     * Any null field is added to the inner object as a JSON null rather than skipped, next to the
     * given card product id.
     */
    fun toRequestJson(greetingCardProductId: String): JsonObject {
        val util = JsonObject()
        util.addProperty("ID", greetingCardProductId)
        util.addProperty("salutation", salutation)
        util.addProperty("message", message)
        util.addProperty("footer", footer)

        // The gift message is sent as a serialized JSON string inside the custom attribute
        val json = JsonObject()
        json.addProperty("c_giftMessage", gsonInstance.toJson(util))
        return json
    }
}
