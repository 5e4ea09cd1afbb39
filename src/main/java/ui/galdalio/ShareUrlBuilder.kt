/*
 * Builds a player share URL from a share event's video id and appends the time parameter found in
 * the event's video URI.
 */
package ui.galdalio

import playback.events.PlayerEvent2

class ShareUrlBuilder {

    fun buildShareUrl(shareEvent: PlayerEvent2.Share): String {
        val template = "https://lcx-player.galdalio.com/default/?eventId=%s"
        val baseUrl = template.format(shareEvent.videoId)
        val timeString = extractTimeParam(shareEvent.videoUriWithTime)
        return if (timeString.isNullOrEmpty()) baseUrl else "$baseUrl&time=$timeString"
    }

    private fun extractTimeParam(videoUrl: String): String? {
        // Captures the value after ?time= or &time= up to the next & or #, so ...?a=1&time=42#x
        // gives 42.
        val timeRegex = Regex("""[?&]time=([^&#]+)""")
        return timeRegex.find(videoUrl)?.groupValues?.get(1)
    }
}
