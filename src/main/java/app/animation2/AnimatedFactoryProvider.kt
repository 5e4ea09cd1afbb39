package app.animation2

import android.annotation.SuppressLint
import com.facebook.cache.common.CacheKey
import com.facebook.common.executors.SerialExecutorService
import com.facebook.imagepipeline.animated.factory.AnimatedFactory
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import java.util.concurrent.ExecutorService

/**
 * Provider which maintains a single instance of [AnimatedFactory]. This accounts for the
 * fact that the init flag is updated to true only after an instance was created.
 */
public object AnimatedFactoryProvider {
  /**
   * Becomes true only after a non-null factory is stored, and nothing here sets it back to false.
   */
  private var initialized = false
  private var animatedFactory: AnimatedFactory? = null

  @SuppressLint("PrivateApi")
  @JvmStatic
  fun createAnimatedFactory(
    bitmapFactory: PlatformBitmapFactory,
    poolFactory: ExecutorSupplier,
    configProvider: CountingMemoryCache<CacheKey, CloseableImage>,
    isRgb565ForStaticImages: Boolean,
    isRgb565ForAnimatedImages: Boolean,
    bitmapCacheNumFrames: Int,
    preparationThreadPoolSize: Int,
    preparationThreadPoolExecutor: ExecutorService?
  ): AnimatedFactory? {
    // Creation is retried on every call until it succeeds. After that, the stored factory is
    // returned and the arguments of later calls are ignored.
    if (!initialized) {
      try {
        // The constructor is looked up by exact parameter types in this order. Boolean.TYPE and
        // Integer.TYPE match primitive boolean and int parameters. Any failure in the lookup,
        // creation or cast is swallowed and leaves the field null.
        animatedFactory =
            AnimatedFactoryV2Impl::class
                .java
                .getConstructor(
                    PlatformBitmapFactory::class.java,
                    ExecutorSupplier::class.java,
                    CountingMemoryCache::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    SerialExecutorService::class.java,
                )
                .newInstance(
                    bitmapFactory,
                    poolFactory,
                    configProvider,
                    isRgb565ForStaticImages,
                    isRgb565ForAnimatedImages,
                    bitmapCacheNumFrames,
                    preparationThreadPoolSize,
                    preparationThreadPoolExecutor,
                ) as AnimatedFactory
      } catch (throwable: Throwable) {
        // holding a crash here
      }
      if (animatedFactory != null) {
        // we do not expect this object to change
        // so we only need 1 instance
        // until the factory could be created
        // we keep trying on every call
        // but once it has been created, we do not
        // need to go down the same path again
        initialized = true
      }
    }
    // Null while no factory has been created.
    return animatedFactory
  }
}
