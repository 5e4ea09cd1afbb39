/*
 * Keeps log entries in insertion order and drops the oldest entry once the count passes 5000.
 */
package app.log

import java.util.LinkedList

class LogBuffer {

    private val entries: LinkedList<CashAppLogEntry> = LinkedList()

    fun addEntry(entry: CashAppLogEntry) {
        entries.add(entry)

        // Keep only the most recent 5000 entries
        if (entries.size > 5000) {
            entries.removeFirst()
        }
    }

    companion object

}
