package memory.pool

import android.graphics.Bitmap
import com.facebook.common.memory.MemoryTrimType
import com.facebook.imagepipeline.memory.BitmapPool
import kotlin.math.ceil

class SimpleBitmapPool : BitmapPool {
    override fun trim(trimType: MemoryTrimType) {}

    override fun release(value: Bitmap) {
        // Any value that is not a Bitmap throws ClassCastException here.
        recycleBitmap(value as Bitmap)
    }

    /**
     * Odd sizes round up, so 5 bytes gives a 1x3 bitmap of 6 bytes.
     */
    override fun get(size: Int): Bitmap {
        // 1 pixel wide RGB_565 bitmap (2 bytes per pixel), so it takes about size bytes
        return Bitmap.createBitmap(1,
            ceil(size / 2.0).toInt(),
            Bitmap.Config.RGB_565
        )
    }

    fun recycleBitmap(value: Bitmap) {
        value.recycle()
    }
}
