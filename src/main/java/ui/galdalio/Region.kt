package ui.galdalio

/**
 * The live-shopping organisation server region a market belongs to.
 */
enum class Region { US, EU }
