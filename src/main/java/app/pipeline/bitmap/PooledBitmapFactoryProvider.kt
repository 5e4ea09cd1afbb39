/*
 * Builds a PooledBitmapFactory backed by the pool factory's bitmap pool and the given reference
 * factory, and returns it as the PlatformBitmapFactory base type.
 */
package app.pipeline.bitmap

import memory.pool.BitmapPool
import memory.pool.PoolFactory
import platform.PlatformDecoder
import references.CloseableReferenceFactory

object PooledBitmapFactoryProvider {
    /**
     * Lets Java call this as a static method on PooledBitmapFactoryProvider, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createPooledBitmapFactory(
        poolFactory: PoolFactory,
        platformDecoder: PlatformDecoder,
        closeableReferenceFactory: CloseableReferenceFactory
    ): PlatformBitmapFactory {
        val bitmapPool: BitmapPool = poolFactory.bitmapPool
        return app.pipeline.bitmap.PooledBitmapFactory(
            bitmapPool,
            closeableReferenceFactory
        )
    }
}
