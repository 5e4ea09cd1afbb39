package app.account

import androidx.lifecycle.ViewModel
import app.locator2.RepositoryLocator

/**
 * The account settings screen: the market the app is set to.
 */
class AccountViewModel : ViewModel() {
    /**
     * The current market as its country and language, each named in the market's own language,
     * e.g. "Deutschland / Deutsch".
     */
    val displayName: String
        get() {
            val mandator = RepositoryLocator.settingsRepository.getMandator()
            return mandator.locale.getDisplayCountry(mandator.locale) + " / " + mandator.locale.getDisplayLanguage(mandator.locale)
        }
}
