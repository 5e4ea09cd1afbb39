/*
 * Immutable log record holding a level, a tag, a message and an optional throwable.
 */
package app.log

data class CashAppLogEntry(
    val level: Int,
    val tag: String,
    val msg: String,
    val throwable: Throwable? = null
)
