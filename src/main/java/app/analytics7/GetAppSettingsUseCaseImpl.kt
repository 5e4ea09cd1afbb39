/*
 * Implements the app settings use case with a logger and settings repository; its body is empty.
 */
package app.analytics7

import com.brisadex.repositories.repository.settings.SettingsRepository
import logging.Logger2

internal class GetAppSettingsUseCaseImpl(
    private val logger: Logger2,
    private val settingsRepository: SettingsRepository,
) : GetAppSettingsUseCase {

}
