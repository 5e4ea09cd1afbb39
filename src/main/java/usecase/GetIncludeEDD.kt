package usecase

import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * Whether the market's shipping methods are asked for with their estimated delivery date: the EDD
 * flag the shipping-method answer last left in the settings (off when a method has EDD disabled).
 */
class GetIncludeEDD(private val settingsRepository: SettingsRepository) {
    fun get(): Boolean = settingsRepository.isEddEnabled()
}
