/*
 * A Coil Image that fills the canvas with one colour, transparent by default. The default size
 * assumes four bytes per pixel, so 100×100 gives 40000.
 */
package app.image

import android.graphics.Canvas
import android.graphics.Color
import coil3.Image

data class FakeImage(
    override val width: Int = 100,
    override val height: Int = 100,
    override val size: Long = 4L * width * height,
    override val shareable: Boolean = true,
    val color: Int = Color.TRANSPARENT
) : Image {
    override fun draw(canvas: Canvas) {
        canvas.drawColor(color)
    }
}
