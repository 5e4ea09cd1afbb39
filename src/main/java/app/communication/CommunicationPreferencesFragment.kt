/*
 * Builds the communication-settings screen in two phases. First, onCreate fills the view model's
 * per-setting text maps from HEADERS and DISCLAIMERS and starts the observers. Then onCreateView
 * and onViewCreated inflate the list layout, set the fixed legal title and footer, and attach the
 * view model's adapter. The binding exists only between onCreateView and onDestroyView, while the
 * observers run from onCreate, so they reach the views through a null-safe call. The screen
 * tracking name is built from the mandator's country.
 */
package app.communication

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.parcel.LegalTextKey
import app.ui.binding.ListScreenBindingBase
import app.ui.util.getTranslation
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.enums.CommunicationSetting

/**
 * Account -> communication settings (I7): one switch a channel the market offers, with its header and
 * disclaimer from the legal texts; a switch saves the customer's CRM communication settings at once.
 */
class CommunicationPreferencesFragment : BaseToolbarFragment() {
    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private var binding: ListScreenBindingBase? = null
    private val viewModel: CommunicationSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.account_communication_settings_title))

        // Header texts go to settingTargets and disclaimers go to settingSubtitles. putAll
        // replaces entries key by key, so running onCreate again with a kept view model adds no
        // duplicates.
        viewModel.settingTargets.putAll(legalTexts(HEADERS))
        viewModel.settingSubtitles.putAll(legalTexts(DISCLAIMERS))
        // The listener ignores its first argument and parses its second as a URL, which it opens
        // in a custom tab.
        viewModel.setSettingChangeListener { _, url -> CustomTabLauncher.openUrl(requireContext(), Uri.parse(url)) }

        // Each new list replaces the adapter's view models as a whole.
        observe(viewModel.settingItems) { viewModel.settingsAdapter.viewModels = it }
        // A state that arrives while no view exists is dropped by the null-safe call.
        observe(viewModel.loadingState) { binding?.loadingView?.setState(it) }
        // The updates of single settings run while their results are observed.
        observe(viewModel.settingsMediator) { }
    }

    /**
     * Translations are fetched once, and each setting's LegalTextKey is then looked up in them.
     * This needs an attached context, which onCreate has.
     */
    private fun legalTexts(keys: Map<CommunicationSetting, LegalTextKey>): Map<CommunicationSetting, String> {
        val translations = RepositoryLocator.configRepository.getTranslations()
        return keys.mapValues { requireContext().getTranslation(translations, it.value.key) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = DataBindingUtil.inflate<ListScreenBindingBase>(
            inflater, R.layout.fragment_account_communication_settings, container, false
        )
        binding = fragmentBinding
        return fragmentBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, the view setup is skipped.
        val binding = binding ?: return
        val translations = RepositoryLocator.configRepository.getTranslations()
        binding.titleText.text = requireContext().getTranslation(translations, LegalTextKey.ACCOUNT_COMM_SETTINGS_LEGAL_1.key)
        binding.footerText.text = requireContext().getTranslation(translations, LegalTextKey.ACCOUNT_COMM_SETTINGS_LEGAL_2_3.key)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = viewModel.settingsAdapter
        // A retry only resets the view model's customerResource.
        binding.loadingView.setOnReloadListener { viewModel.customerResource.reset() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment itself lives on.
        binding = null
    }

    override fun getScreenModel(): PageType = PageType.MY_ACCOUNT

    /**
     * For a mandator country of "DE", this gives "/de/MyAccount/communicationSettings".
     */
    override fun getScreenName(): String =
        "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase() + "/MyAccount/communicationSettings"

    override fun getScreenId(): String = "MyAccount/communicationSettings"

    companion object {
        /**
         * HEADERS and DISCLAIMERS list the same six settings; a setting missing here gets no entry
         * in the view model's map.
         */
        private val HEADERS = mapOf(
            CommunicationSetting.POST_MAIL to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_POSTMAIL,
            CommunicationSetting.PHONE to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_CALL,
            CommunicationSetting.SMS to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_SMS,
            CommunicationSetting.WHATSAPP to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_WHATSAPP,
            CommunicationSetting.MAIL to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_EMAIL,
            CommunicationSetting.OFFERS to LegalTextKey.ACCOUNT_COMM_SETTINGS_HEADER_OFFERS,
        )
        private val DISCLAIMERS = mapOf(
            CommunicationSetting.POST_MAIL to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_POSTMAIL,
            CommunicationSetting.PHONE to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_CALL,
            CommunicationSetting.SMS to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_SMS,
            CommunicationSetting.WHATSAPP to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_WHATSAPP,
            CommunicationSetting.MAIL to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_EMAIL,
            CommunicationSetting.OFFERS to LegalTextKey.ACCOUNT_COMM_SETTINGS_DISCLAIMER_OFFERS,
        )

        fun create() = CommunicationPreferencesFragment()
    }
}
