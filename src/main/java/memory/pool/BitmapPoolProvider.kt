/*
 * Lazily creates one shared BitmapCounter with a fixed minimum and a maximum derived from the heap
 * limit. The volatile field is checked before and inside the lock, so only the first caller builds
 * the counter.
 */
package memory.pool

import com.facebook.imagepipeline.memory.BitmapCounter
import kotlin.math.min

object BitmapPoolProvider {
    @Volatile
    private var pool: BitmapCounter? = null
    @JvmField
    val maxSize = computeMaxSize()
    private var minSize = 384

    private fun computeMaxSize(): Int {
        // maxMemory is capped at Int.MAX_VALUE before the cast. Example: a 512 MB heap gives 384
        // MB, and exactly 16 MB gives 8 MB.
        val presumedRuntimeMem = min(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt()
        // use 75 % of the max heap above 16 MB, half of it otherwise
        return if (presumedRuntimeMem > 16 * 1024 * 1024) {
            // Dividing by 4 before multiplying keeps the product inside Int.
            presumedRuntimeMem / 4 * 3
        } else {
            presumedRuntimeMem / 2
        }
    }

    @JvmStatic
    fun getPool(): BitmapCounter {
        if (pool == null) {
            synchronized(BitmapPoolProvider::class.java) {
                if (pool == null) {
                    pool = BitmapCounter(minSize, maxSize)
                }
            }
        }
        return pool!!
    }

}
