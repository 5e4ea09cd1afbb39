// Stand-in for the evdedex messaging SDK's unread-count command (no registry serves the SDK): the unread message count it last got per brand.
package command

object UnreadCountCommand {
    private val unreadCounts = java.util.concurrent.ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun clearUnreadCounts() = unreadCounts.clear()
}
