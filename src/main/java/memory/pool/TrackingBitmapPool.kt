/*
 * Hands out one-pixel-wide RGB_565 bitmaps of roughly the requested byte size. Each one stays in
 * an identity set until it is released, which removes and recycles it.
 */
package memory.pool

import android.graphics.Bitmap
import com.facebook.common.memory.MemoryTrimType
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.common.internal.Sets
import kotlin.math.ceil

class TrackingBitmapPool : BitmapPool {
    /**
     * Membership is by reference, not by Bitmap.equals.
     */
    private val bitmaps: MutableSet<Bitmap> = Sets.newIdentityHashSet<Bitmap>()

    /**
     * Trimming frees nothing; bitmaps leave the set only through release.
     */
    override fun trim(trimType: MemoryTrimType) {}

    override fun release(value: Bitmap) {
        recycleBitmap(value as Bitmap)
    }

    /**
     * Example: size 5 gives a height of ceil(2.5) = 3, so 6 bytes.
     */
    override fun get(size: Int): Bitmap {
        // 1 pixel wide RGB_565 bitmap (2 bytes per pixel), so it takes about size bytes
        return Bitmap.createBitmap(1,
            ceil(size / 2.0).toInt(),
            Bitmap.Config.RGB_565
        ).also {
            bitmaps.add(it)
        }
    }

    fun recycleBitmap(value: Bitmap) {
        bitmaps.remove(value)
        value.recycle()
    }
}
