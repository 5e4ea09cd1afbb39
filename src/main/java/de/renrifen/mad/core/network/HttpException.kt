package de.renrifen.mad.core.network

import java.util.Objects
import retrofit2.Response

/**
 * HTTP-Fehler mit Statuscode, Antwort und änderbarer Fehlermeldung
 */
class HttpException(
        @field:Transient private val response: Response<*>
) : RuntimeException(getMessage(response)) {
    private val code: Int

    /**
     * Eine Beschreibung, was genau bei diesem Fehler passiert ist
     */
    override var message: String

    /**
     * @return Der Status Code des HTTP-Aufrufs
     */
    fun code(): Int {
        return code
    }

    /**
     * @return Eine Beschreibung, was genau bei diesem Fehler passiert ist
     */
    fun message(): String {
        return message
    }

    /**
     * @return Die gesamte Antwort über den Request
     */
    fun response(): Response<*> {
        return response
    }

    fun setNewMessage(newMessage: String) {

        message = newMessage
    }

    companion object {
        private fun getMessage(response: Response<*>?): String {
            // Runs before the superclass constructor, so a null response throws
            // NullPointerException here.
            Objects.requireNonNull(response, "response == null")
            return "HTTP " + response!!.code() + " " + response.message()
        }
    }

    init {
        code = response.code()
        // This property overrides the detail message, so message returns only the reason phrase,
        // not the "HTTP <code> <reason>" text passed to the superclass.
        message = response.message()
    }
}
