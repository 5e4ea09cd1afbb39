/*
 * Adapts consent settings to the banner contract. It picks the reject or accept group list based
 * on showReject and builds UI categories from that list on first access. Analytics and category
 * choices are forwarded to the parent view model. Compact mode and the cookie and privacy URLs are
 * read again on every access.
 */
package app.consent

import Am.ParentViewModel
import Em.ConsentTheme
import Xl.ButtonLabels
import Xl.ConsentSettings
import qm.CategoryType
import qm.ConsentCategoryBuilder
import vl.ConsentInfo

class ConsentBannerViewModel(
    private val settings: ConsentSettings,
    private val showReject: Boolean,
    private val consentInfo: ConsentInfo?,
    private val buttonLabels: ButtonLabels,
    private val theme: ConsentTheme,
    private val parentModel: ParentViewModel
) : ConsentBannerContract {

    private val groups by lazy {
        if (showReject) {
            settings.rejectGroups
        } else {
            settings.acceptGroups
        }
    }

    /**
     * Built once. The privacy-policy entry is requested only when the settings have a privacy URL.
     */
    private val categories by lazy {
        ConsentCategoryBuilder.buildCategories(
            showPrivacyPolicy = privacyUrl != null,
            consentInfo = consentInfo,
            groups = groups,
            theme = theme,
            buttonLabels = buttonLabels
        )
    }

    override val items: List<ConsentUiCategory>
        get() = categories

    override val isShownInCompactMode: Boolean
        get() = parentModel.isShownInCompactMode

    override val cookieUrl: String?
        get() = settings.cookieInfo?.url

    override val privacyUrl: String?
        get() = settings.privacyInfo?.url

    override fun setAnalyticsEnabled(enabled: Boolean) {
        parentModel.setAnalyticsEnabled(enabled)
    }

    override fun setCategoryType(type: CategoryType) {
        parentModel.setCategoryType(type)
    }
}
