/*
 * Creates bitmaps from pooled memory. It asks the pool for a bitmap by byte size, checks the
 * bitmap's allocation is large enough, reshapes it to the requested size and config, and wraps it
 * with the pool in a closeable reference.
 */
package app.pipeline.bitmap

import android.graphics.Bitmap
import imaging.BitmapUtil
import memory.pool.BitmapPool
import references.CloseableReferenceFactory
import resources.BitmapResource

class PooledBitmapFactory(
    private val bitmapPool: BitmapPool,
    private val closeableReferenceFactory: CloseableReferenceFactory
) : PlatformBitmapFactory() {
    override fun createBitmap(
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config
    ): BitmapResource {
        val bitmapSize = BitmapUtil.sizeInBytes(width, height, bitmapConfig)
        val bitmap = bitmapPool.get(bitmapSize) as Bitmap

        // Throws IllegalStateException if the pooled bitmap's allocation is smaller than width ×
        // height × bytes per pixel. For example, 100×100 at 4 bytes per pixel needs 40000 bytes.
        check(bitmap.allocationByteCount >= width * height * BitmapUtil.bytesPerPixel(bitmapConfig))
        bitmap.reconfigure(width, height, bitmapConfig)

        return closeableReferenceFactory.create(bitmap, bitmapPool)
    }
}
