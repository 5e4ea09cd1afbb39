/*
 * Enables a feature for the current mandator only when the settings repository's mandator is a
 * global e-country.
 */
package app.settings2

import com.brisadex.repositories.repository.settings.SettingsRepository

class MandatorSettingCheck(
    private val settingsRepository: SettingsRepository
) : BaseMandatorCheck() {

    override fun isEnabledForMandator(): Boolean {
        return settingsRepository.getMandator().isGlobalECountry
    }

}
