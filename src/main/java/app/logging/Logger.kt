package app.logging

/**
 * The shared tag logger of the image code.
 */
object Logger : TagLog()
