/*
 * Registers SettingsRepository as a lazily built single backed by PreferencesSettingsRepository,
 * which gets its first argument from Koin.
 */
package app.di2

import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import java.util.Date
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object SettingsModule {

    private val settingsModule = module(createdAtStart = false) {
        declareSettings(this)
    }

    fun getSettingsModule() = settingsModule

    private fun declareSettings(module: Module) {
        module.single<SettingsRepository> { params -> createSettingsRepository(this, params) }
    }

    private fun createSettingsRepository(scope: Scope, params: ParametersHolder): SettingsRepository {
        // Date() is taken once, when the single is first created, and stays fixed for the life of
        // the repository.
        return PreferencesSettingsRepository(scope.get(), Date(), null)
    }

}
