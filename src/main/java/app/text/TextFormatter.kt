package app.text

/**
 * Text formatting as the dependency strategy serves it.
 */
interface TextFormatter
