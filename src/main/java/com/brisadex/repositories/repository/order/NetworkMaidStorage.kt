/*
 * Wraps an encoded maid payload and turns it into NetworkMaids on demand: the maids getter first
 * decodes c_maids, then parses the decoded text with the shared Gson instance.
 */
package com.brisadex.repositories.repository.order

import androidx.annotation.Keep
import com.brisadex.repositories.utils.encoding.EncodedPayloadDecoder
import de.renrifen.mad.core.network.gson.GsonProvider
import de.renrifen.mad.core.network.gson.JsonUtils

/**
 * The maids getter decodes and parses again on every access; nothing is cached.
 */
@Keep
data class NetworkMaidStorage(val c_maids: String) {
    /**
     * Decodes c_maids and parses the result as NetworkMaids JSON.
     */
    val maids: NetworkMaids
        get() = EncodedPayloadDecoder.decode(c_maids)
            .let { JsonUtils.fromJson(GsonProvider.get(), it, NetworkMaids::class.java) }
}
