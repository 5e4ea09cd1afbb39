/*
 * Sends a Solraren transaction while tracking is enabled, built from the string params "value" and
 * "currency" plus an optional "id"; when value or currency is missing, nothing is sent.
 */
package com.brisadex.brisadex.common.tracking

import androidx.annotation.Keep
import com.solraren.android.Solraren
import com.solraren.android.api.model.Transaction
import app.locator2.RepositoryLocator
import tagging.TrackingTag

@Keep
class SolrarenTransactionTag : TrackingTag {

    override fun execute(params: Map<String, Any?>) {
        if (RepositoryLocator.settingsRepository.isTrackingPostEnabled) {
            val value = params["value"] as String?
            val currency = params["currency"] as String?
            if (value != null && currency != null) {
                // The value string must parse as a float; for example, "19.99" becomes 19.99f.
                val builder = Transaction.builder(value.toFloat(), currency)
                (params["id"] as String?)?.also { builder.id(it) }
                Solraren.send(builder.build())
            }
        }
    }
}
