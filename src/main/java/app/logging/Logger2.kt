package app.logging

/**
 * The shared tag logger of the messaging code.
 */
object Logger2 : TagLog() {
    @JvmField
    val instance: Logger2 = this
}
