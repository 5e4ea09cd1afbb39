/*
 * Builds the consent UI model for the configured UI variant and hands it to a caller's callback,
 * paired with the settings id and the variant. fetchLayerData reads the legacy settings once and
 * passes them to one of three private builders inside the runAsync block. On success, it delivers
 * the built data to the callback from within runOnMain. Each builder gathers the same core pieces:
 * settings data, translations, and services and categories from the legacy settings. Each then
 * adds parts of its own, such as the CCPA flag or TCF data.
 */
package app.consent2

import app.acm.AdditionalConsentModeService
import app.async.CoroutineRunner
import app.ccpa.CcpaInstance
import app.consent2.first.FirstLayerModel
import app.consent2.layer.FullLayerParameters
import app.consent2.result.LayerResult
import app.consent2.second.SecondLayerModel
import app.consent2.tcf.TcfModel
import app.options.UiVariant
import app.settings.SettingsService
import app.settings.legacy.SettingsLegacy
import app.tcf.TcfInstance
import app.translation.TranslationService
import com.usercentrics.sdk.services.tcf.interfaces.TCFData

class ConsentUiModelFactory(
    private val settingsService: SettingsService,
    private val settingsLegacy: SettingsLegacy,
    private val translationService: TranslationService,
    private val tcfInstance: TcfInstance,
    private val ccpaInstance: CcpaInstance,
    private val additionalConsentModeService: AdditionalConsentModeService,
    private val variant: UiVariant,
    private val dispatcher: CoroutineRunner
) {
    /**
     * Used for the CCPA variant. The !! calls throw NullPointerException when the settings service
     * has no settings, the parameters have no UI settings, or translations are missing.
     */
    private fun buildFirstLayer(
        p: FullLayerParameters
    ): FirstLayerModel {
        val settings = settingsLegacy.getSettings()
        val uc = settingsService.getSettings()!!.getData()
        val identifiablePurposes = p.getUiSettings()!!.getGeneralSettings()
        val identifiableVendors = p.getUiSettings()!!.getVariantSettings()
        val services = p.getId()
        val vendors = settings.getServices()
        val categories = settings.getCategories()
        val ccpaEnabled = isCcpaEnabled()
        val translationModel = translationService.getTranslations()!!

        return FirstLayerModel(
            uc,
            identifiablePurposes,
            identifiableVendors,
            services,
            vendors,
            categories,
            ccpaEnabled,
            translationModel
        )
    }

    /**
     * Used for the DEFAULT variant. It takes the same inputs as the first layer without the CCPA
     * flag, and the translations come before the services in the constructor call.
     */
    private fun buildSecondLayer(
        p: FullLayerParameters
    ): SecondLayerModel {
        val settings = settingsLegacy.getSettings()
        val uc = settingsService.getSettings()!!.getData()
        val identifiablePurposes = p.getUiSettings()!!.getGeneralSettings()
        val identifiableVendors = p.getUiSettings()!!.getVariantSettings()
        val translationModel = translationService.getTranslations()!!
        val services = p.getId()
        val vendors = settings.getServices()
        val categories = settings.getCategories()

        return SecondLayerModel(
            uc,
            identifiablePurposes,
            identifiableVendors,
            translationModel,
            services,
            vendors,
            categories
        )
    }

    /**
     * Used for the TCF variant. General and variant settings come from the TCF UI settings instead
     * of the plain UI settings, and the caller supplies tcfData.
     */
    private fun buildTcfLayer(
        p: FullLayerParameters,
        tcfData: TCFData
    ): TcfModel {
        val settings = settingsLegacy.getSettings()
        val uc = settingsService.getSettings()!!.getData()
        val translationModel = translationService.getTranslations()!!
        val categories = p.getTcfUiSettings()!!.getGeneralSettings()
        val vendors = settings.getServices()
        val categories1 = settings.getCategories()
        val services = p.getTcfUiSettings()!!.getVariantSettings()
        val services1 = p.getId()

        // A null list from the additional consent mode service becomes an empty list, so TcfModel
        // always receives a list.
        val additionalModeServices =
            additionalConsentModeService.getServices() ?: emptyList()

        return TcfModel(
            uc,
            categories,
            services,
            translationModel,
            tcfData,
            vendors,
            categories1,
            services1,
            additionalModeServices
        )
    }

    private fun isCcpaEnabled(): Boolean {
        // A null enabled flag counts as disabled.
        return ccpaInstance.getData().isEnabled() ?: false
    }

    fun fetchLayerData(
        callback: (LayerResult) -> Unit
    ) {
        // Read once, outside the async block, so the built model and the LayerResult id both come
        // from the same settings object.
        val p = settingsLegacy.getSettings()

        dispatcher.runAsync {
            when (variant) {
                UiVariant.DEFAULT -> {
                    buildSecondLayer(p).build()
                }
                UiVariant.CCPA -> {
                    buildFirstLayer(p).build()
                }
                UiVariant.TCF -> {
                    // TCF data is fetched only on this branch, inside the async block.
                    val tcfData = tcfInstance.getTcfData()
                    buildTcfLayer(p, tcfData).build()
                }
            }
        }.onSuccess { layerData ->
            dispatcher.runOnMain {
                // Pairs the built data with the id and variant that produced it. The callback is
                // invoked inside runOnMain's block.
                val result = LayerResult(
                    p.getId(),
                    variant,
                    layerData
                )
                callback(result)
            }
        }
    }

    companion object
}
