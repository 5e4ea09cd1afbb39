/*
 * Holds the selected mandator in LiveData and derives a country label and a list of locale choices
 * from it. The initial mandator comes from the settings repository. If that call throws
 * IllegalStateException, the device locale picks an active mandator instead, with GB as the
 * fallback. Both derived values are recomputed whenever mandatorState changes.
 */
package ui.mandator

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.config.Mandator
import evlabex.MandatorAdapter
import java.util.ArrayList
import java.util.Locale

class MandatorViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Although this is lazy, the property initializers below read it, so it is created and seeded
     * during construction.
     */
    val mandatorState: MutableLiveData<Mandator> by lazy { createInitialMandator() }

    val countryLabels: LiveData<String> = mandatorState.map { mandator ->
        buildCountryLabel(mandator)
    }

    val localeOptions: LiveData<ArrayList<MandatorAdapter.MandatorViewModel>> = mandatorState.map { mandator ->
        buildLocaleOptions(mandator)
    }

    private fun buildCountryLabel(mandator: Mandator): String {
        val mandatorsInCountry = Mandator.values().filter { it.country == mandator.country }
        // The language is added only when several mandators share this country, giving "Country /
        // Language"; both names are shown in the mandator's own locale.
        return if (mandatorsInCountry.size > 1) {
            mandator.locale.getDisplayCountry(mandator.locale).capitalize() + " / " + mandator.locale.getDisplayLanguage(mandator.locale).capitalize()
        } else {
            mandator.locale.getDisplayCountry(mandator.locale).capitalize()
        }
    }

    private fun buildLocaleOptions(mandator: Mandator): ArrayList<MandatorAdapter.MandatorViewModel> {
        val options = ArrayList<MandatorAdapter.MandatorViewModel>()
        var header: MandatorAdapter.MandatorViewModel? = null
        var currentCountryFlag: String? = null
        // Sorting by country display name and then by language keeps each country's mandators
        // together, which the header logic below relies on. Inactive mandators are skipped after
        // sorting.
        val sortedMandators = Mandator.values().sortedWith(
            compareBy<Mandator>({ m -> sortKeyCountry(m) }, { m -> sortKeyLanguage(m) })
        )
        for (m in sortedMandators) {
            if (!m.isActive) continue
            // A new header starts each time the country code changes; a header carries no mandator
            // and is never selected.
            if (header == null || currentCountryFlag != m.country) {
                currentCountryFlag = m.country
                val label = m.locale.getDisplayCountry(m.nativeLocale).capitalize()
                // header entry for the country, not bound to a mandator
                header = MandatorAdapter.MandatorViewModel(label, null, false)
                options.add(header)
            }
            val languageName = m.locale.getDisplayLanguage(m.locale).capitalize()
            // Only the entry equal to the current mandator is marked as selected.
            val selected = (m == mandator)
            options.add(MandatorAdapter.MandatorViewModel(languageName, m, selected))
        }
        return options
    }

    private fun sortKeyCountry(m: Mandator): String {
        return m.locale.getDisplayCountry(m.nativeLocale)
    }

    private fun sortKeyLanguage(m: Mandator): String {
        return m.locale.getDisplayLanguage(m.locale)
    }

    private fun createInitialMandator(): MutableLiveData<Mandator> {
        var mandatorValue: Mandator = Mandator.GB
        try {
            mandatorValue = RepositoryLocator.settingsRepository.getMandator()
        } catch (e: IllegalStateException) {
            // An active mandator matching both the device country and language is preferred, then
            // any active one for that country; if none matches, GB stays.
            val country = Locale.getDefault().country
            val language = Locale.getDefault().language
            val active = Mandator.values().filter { it.isActive }
            val countryFiltered = active.filter { it.country == country }
            if (countryFiltered.isNotEmpty()) {
                val languageFiltered = countryFiltered.filter { it.language == language }
                mandatorValue = if (languageFiltered.isNotEmpty()) {
                    languageFiltered.first()
                } else {
                    countryFiltered.first()
                }
            }
        }
        return MutableLiveData<Mandator>().apply { setValue(mandatorValue) }
    }
}
