// Stand-in for the Solraren session-replay SDK (no registry serves it): the members the app calls, kept on the device.
package com.solraren.android.api.model

/**
 * A purchase sent to Solraren: its value, its currency (an ISO 4217 code or its number) and an
 * optional id.
 */
data class Transaction(val value: Float, val currency: String, val id: String?) {

    class Builder internal constructor(private val value: Float, private val currency: String) {
        private var id: String? = null

        fun id(id: String): Builder = apply { this.id = id }

        fun build(): Transaction = Transaction(value, currency, id)
    }

    companion object {
        @JvmStatic
        fun builder(value: Float, currency: String): Builder = Builder(value, currency)

        @JvmStatic
        fun builder(value: Float, currency: Int): Builder = Builder(value, currency.toString())
    }
}
