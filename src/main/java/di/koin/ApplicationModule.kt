package di.koin

import app.capability.Capabilities
import app.capability.CodeGuardSettingsImpl
import org.koin.dsl.module

/**
 * Koin module providing the [Capabilities] implementation built from the [android.app.Application].
 */
val applicationModule = module {
    // A single instance is created once per Koin context. get() resolves its argument from the
    // graph, so that type must be registered, e.g. through androidContext.
    single<Capabilities> { CodeGuardSettingsImpl(get()) }
}
