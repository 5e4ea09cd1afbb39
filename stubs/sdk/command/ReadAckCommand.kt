// Stand-in for the evdedex messaging SDK's read-acknowledgement command (no registry serves the SDK): which messages were acknowledged as read.
package command

object ReadAckCommand {
    private val acknowledged = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun clearAcknowledgedCache() = acknowledged.clear()
}
