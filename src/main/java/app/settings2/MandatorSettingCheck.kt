package app.settings2

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.SettingsRepository

class MandatorSettingCheck(
    private val settingsRepository: SettingsRepository
) : BaseMandatorCheck() {

    override fun isEnabledForMandator(): Boolean {
        return when (settingsRepository.getMandator()) {
            // AU is inverted. It is enabled only when it is not a global-e country, while every
            // other mandator needs to be one.
            Mandator.AU -> !settingsRepository.getMandator().isGlobalECountry
            else -> settingsRepository.getMandator().isGlobalECountry
        }
    }

}
