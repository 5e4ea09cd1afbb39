package app.repository.stream

import com.brisadex.repositories.repository.content.instagram.InstagramStream
import com.brisadex.repositories.repository.content.instagram.InstagramStreamNetwork

/**
 * The stream content of the shop's content asset as it is stored: under the asset's name.
 */
object InstagramStreamMapper {
    /**
     * Null when the answer has no link.
     */
    fun map(streamNetwork: InstagramStreamNetwork, storyId: String): InstagramStream? {
        val link = streamNetwork.instagramLink ?: return null
        return InstagramStream(storyId, link, streamNetwork.instastories.orEmpty())
    }
}
