/*
 * Mutable holder for unread and total message counts and an enabled flag. It starts with both
 * counts at zero and disabled. The setters do no checks, so unread may exceed total or go
 * negative.
 */
package app.messages;

public class MessageCounter {

    private int unreadCount;
    private int totalCount;
    private boolean enabled;

    public MessageCounter() {
        unreadCount = 0;
        totalCount = 0;
        enabled = false;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
