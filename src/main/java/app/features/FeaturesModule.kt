package app.features

import org.koin.core.module.Module
import org.koin.dsl.module
import ui.galdalio.RegionMapper
import ui.galdalio.RegionResolver

/**
 * Koin definitions of the feature screens (AppInitializer2 loads it with the other modules).
 */
object FeaturesModule {

    private val featuresModule = module(createdAtStart = false) {
        single<RegionResolver> { RegionMapper() }
    }

    fun getModule(): Module = featuresModule
}
