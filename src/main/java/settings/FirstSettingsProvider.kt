/*
 * Supplies the current enabled setting by suspending until the repository's enabledFlow emits its
 * first value.
 */
package settings

import kotlinx.coroutines.flow.first
import app.data.prefs.SettingsRepository2

class FirstSettingsProvider(
    private val settingsRepository: SettingsRepository2
) : FirstSettingsSource() {

    override suspend fun firstSettings() =
        settingsRepository.enabledFlow.first()

}
