// Stand-in for the evdedex messaging SDK's event reporting (no registry serves the SDK): the images that failed to load,
// kept in memory.
package monitoring

object EventReporter {
    class ImageEvents {
        val failures = mutableListOf<List<String?>>()

        fun reportLoadFailure(authKey: String?, clientId: String?, url: String?, message: String?) {
            failures += listOf(authKey, clientId, url, message)
        }

        companion object {
            @JvmField
            val instance = ImageEvents()
        }
    }
}
