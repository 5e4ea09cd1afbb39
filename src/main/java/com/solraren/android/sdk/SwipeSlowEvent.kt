/*
 * A slow swipe event whose builder values are copied in at construction. Logging maps the
 * direction code to a word, and unknown codes show as Complex.
 */
package com.solraren.android.sdk

internal class SwipeSlowEvent constructor(builder: Builder) : UxEvent(builder) {

    private val path: String = builder.path
    private val direction: Int = builder.direction
    private val distance: Int = builder.distance
    private val speed: Int = builder.speed

    override fun log() {
        // Direction codes: 1 up, 2 down, 3 left, 4 right
        val direction = when (direction) {
            1 -> "Up"
            2 -> "Down"
            3 -> "Left"
            4 -> "Right"
            else -> "Complex"
        }

        // Only the text after the last '>' is logged, so "a>b>c" prints "c". With no '>',
        // lastIndexOf gives -1 and the whole path prints.
        logger.i("Swipe %s Slow - Target: {Last view info: %s}", direction, path.substring(path.lastIndexOf(">") + 1))
    }

    // Event type 9 is the slow swipe
    internal class Builder : EventBuilder(9) {
        var path: String = ""
        var direction: Int = 0
        var distance: Int = 0
        var speed: Int = 0

        override fun build(): UxEvent {
            return SwipeSlowEvent(this)
        }
    }

}
