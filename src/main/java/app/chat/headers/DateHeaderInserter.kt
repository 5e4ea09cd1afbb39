package app.chat.headers

import android.content.Context
import app.conversation.FullMessageRow
import app.conversation.MessagingChatMessage
import app.util4.DateUtil
import java.lang.ref.WeakReference

/**
 * Inserts a date header before the first row of each day and reports inserts and moves through the
 * listener. headerPositions maps a start-of-day key to the index last given to that header.
 */
class DateHeaderInserter(context: Context) {

    interface OnDateHeaderChangedListener {
        fun onHeaderInserted(position: Int, dateHeader: FullMessageRow)
        fun onRowsMoved(fromPosition: Int, toPosition: Int)
    }

    // Keep a weak reference to the context to avoid holding onto a destroyed context
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val headerPositions = HashMap<Long, Int>()
    private var previousSize = 0

    private fun insertHeaders(
        offset: Int,
        items: List<FullMessageRow>,
        listener: OnDateHeaderChangedListener
    ): Int {
        var insertedCount = 0

        // Walking from the end keeps the indices still to visit stable, because an insert at i
        // only shifts rows at or after i. Index 0 is handled by updateHeaders.
        for (i in items.lastIndex downTo 1) {
            val row1 = items[i]
            val prev = items[i - 1]
            // A header is needed only where a row falls on a different day from the row above it.
            if (isDateHeader(row1) || sameDay(row1, prev)) {
                continue
            }
            val dayKey = startOfDay(timestampOf(row1))
            val knownPosition = headerPositions[dayKey]
            if (knownPosition == null) {
                // New date discovered; insert a header.
                val context = contextRef.get() ?: continue
                listener.onHeaderInserted(
                    i,
                    createDateHeader2(context, dayKey)
                )
                headerPositions[dayKey] = i
                insertedCount++
            } else if (knownPosition + offset - insertedCount != i) {
                // Existing date header must move to the current index.
                listener.onRowsMoved(
                    knownPosition + offset,
                    i - insertedCount
                )
                headerPositions[dayKey] = i
            }
        }
        return insertedCount
    }

    private fun isDateHeader(item: FullMessageRow): Boolean {
        return item.chatMessage.messageType == MessagingChatMessage.MessageType.DATE_HEADER
    }

    private fun timestampOf(item: FullMessageRow): Long {
        return item.chatMessage.timestamp
    }

    private fun sameDay(item1: FullMessageRow, item2: FullMessageRow): Boolean {
        return startOfDay(timestampOf(item1)) == startOfDay(timestampOf(item2))
    }

    private fun createDateHeader2(context: Context, timestamp: Long): FullMessageRow {
        return FullMessageRow.createDateHeader(timestamp, context.formatDateLabel(timestamp))
    }

    private fun startOfDay(timestamp: Long): Long {
        return DateUtil.startOfDay(timestamp)
    }

    /**
     * Once cleared, every day boundary is treated as new and gets a header inserted.
     */
    fun clearCache() {
        headerPositions.clear()
    }

    fun updateHeaders(items: List<FullMessageRow>, listener: OnDateHeaderChangedListener) {
        // The size change since the last call is used as the shift for cached positions. For
        // example, previousSize 10 and 13 items give 3. Shrinking by 3 gives -3.
        var insertedCount = items.size - previousSize
        var topRow = items.firstOrNull()
        // Loading and unread-indicator rows at the top never get a header.
        if (topRow != null &&
            !isDateHeader(topRow) &&
            topRow.chatMessage.messageType != MessagingChatMessage.MessageType.LOADING &&
            topRow.chatMessage.messageType != MessagingChatMessage.MessageType.UNREAD_INDICATOR
        ) {
            val dayKey = startOfDay(timestampOf(topRow))
            val knownPosition = headerPositions[dayKey]
            if (knownPosition == null) {
                // New date discovered at the top.
                val context = contextRef.get() ?: return
                listener.onHeaderInserted(
                    0,
                    createDateHeader2(context, dayKey)
                )
                headerPositions[dayKey] = 0
                insertedCount++
            } else if (knownPosition != 0) {
                // Existing top header must move.
                listener.onRowsMoved(knownPosition + insertedCount, 0)
                headerPositions[dayKey] = 0
            }
        }

        // Insert/move headers between bottom and top, passing insertedCount as offset.
        val newHeaders = insertHeaders(insertedCount, items, listener)

        // Remember the list size including the newly inserted headers.
        previousSize += insertedCount + newHeaders
    }
}
