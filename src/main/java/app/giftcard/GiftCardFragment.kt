/*
 * Shows a gift card help page as a single RecyclerView list whose items are rebuilt from the shop
 * repository's legal items each time that source emits. onViewCreated observes the legal items,
 * bindLegalContent picks four header and body texts out of them, and the result replaces the
 * adapter's whole item list. Taps on the digital gift card and check balance rows go through
 * callbacks stored on GiftCardViewModel, which onCreate assigns, so onCreate must run before any
 * row is clicked. Other rows open the live chat dialog or turn link markup in legal text into
 * clickable spans.
 */
package app.giftcard

import com.brisadex.brisadex.R
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.cart.adapter.HtmlLinkBuilder
import app.chat.TrackingFragment
import app.help.adapter.HelpItemsAdapter
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.network.config.CountryUriProvider
import app.parcel.LegalTextKey
import app.parcel.unescapeUnicode
import app.tracking.AnalyticsTracker
import app.ui.binding.ListBinding
import app.viewmodel.GiftCardViewModel
import browser.CustomTabLauncher
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems
import de.renrifen.mad.core.extensions.fromResource
import de.renrifen.mad.core.resources.DataResource

class GiftCardFragment : BaseToolbarFragment() {

    companion object {

        private const val CLASS_KEY = "javaClass"

        /**
         * The tracking event fires once for each newInstance call. A fragment that the system
         * recreates after a configuration change or process death is built through the no-argument
         * constructor and records nothing.
         */
        fun newInstance(trackingLabel: String = "") = GiftCardFragment().apply {
            AnalyticsTracker.GiftCardEvents.trackGiftCard(PageType.MY_ACCOUNT, trackingLabel)
        }
    }

    private var viewModel: GiftCardViewModel? = null
    private var binding: ListBinding? = null

    override fun getScreenModel() = PageType.CUSTOMER_SERVICE

    /**
     * The brand id is lowercased and placed in a fixed path. For example, an id of "XY" gives
     * "/xy/services/giftCard".
     */
    override fun getScreenName(): String {
        val brand = RepositoryLocator.instance.settingsRepository.getBrand().id.lowercase()

        return "/$brand/services/giftCard"
    }

    override fun getScreenId(): String = "servicesGiftCard"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.gift_card_title_text))

        // The lambdas capture this fragment instance. Because onCreate reassigns them on every
        // creation, a ViewModel kept across recreation always calls into the current fragment.
        viewModel = ViewModelProvider(this)[GiftCardViewModel::class.java].apply {
            digitalGiftCardAction = {
                openTermsLink()
            }

            checkBalanceAction = {
                openPrivacyLink()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ListBinding>(inflater, R.layout.fragment_native_gift_card_landingpage, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here to avoid holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)

        // A new adapter is created on each view creation. The observer fills it in place, so the
        // list can be attached below before any data has arrived.
        val adapter = HelpItemsAdapter()

        viewObserve(RepositoryLocator.instance.shopRepository.legalItems) { resource ->
            bindLegalContent(adapter, resource)
        }

        binding?.list?.apply {
            layoutManager = LinearLayoutManager(this@GiftCardFragment.context)
        }

        binding?.list?.adapter = adapter
    }

    /**
     * With a null resource or no matching ids, all four texts stay null. The list is still built
     * with all 19 items, and only the two legal rows lose their text.
     */
    private fun bindLegalContent(adapter: HelpItemsAdapter, resource: DataResource<AEMLegalItems>?) {
        var gcTCheader: String? = null
        var gcTCbody: String? = null
        var spendCardHeader: String? = null
        var spendCardBody: String? = null

        // Each legal text comes from the string resource named by textId, or else from the raw text
        resource?.data?.textFields?.forEach {
            // A textId takes precedence over text. A textId with no matching string resource makes
            // fromResource return null, and the raw text is used instead. If an id appears more than once,
            // the last entry wins, and an entry with neither textId nor text resets the value to
            // null.
            if (it.id == LegalTextKey.GIFT_CARD_TC_HEADER.key) {
                gcTCheader = it.textId?.fromResource(requireContext()) ?: it.text?.let { string -> string.unescapeUnicode() }
            }

            if (it.id == LegalTextKey.GIFT_CARD_TC_BODY.key) {
                gcTCbody = it.textId?.fromResource(requireContext()) ?: it.text?.let { string -> string.unescapeUnicode() }
            }

            if (it.id == LegalTextKey.SPEND_GIFT_CARD_HEADER.key) {
                spendCardHeader = it.textId?.fromResource(requireContext()) ?: it.text?.let { string -> string.unescapeUnicode() }
            }

            if (it.id == LegalTextKey.SPEND_GIFT_CARD_BODY.key) {
                spendCardBody = it.textId?.fromResource(requireContext()) ?: it.text?.let { string -> string.unescapeUnicode() }
            }
        }

        // The order of this list is the on-screen order. The image, detail, FAQ and action rows
        // are fixed, and only the two legal rows depend on the observed data.
        val items = listOf(
            HelpItemsAdapter.ImageViewModel(HelpItemsAdapter.ImageType.HEADER),
            HelpItemsAdapter.EmptyViewModel(),
            HelpItemsAdapter.DetailViewModel(HelpItemsAdapter.DetailType.DIGITAL_GC, onClick = { onDigitalGiftCardClicked() }),
            HelpItemsAdapter.ImageViewModel(HelpItemsAdapter.ImageType.CHECK_BALANCE),
            HelpItemsAdapter.DetailViewModel(HelpItemsAdapter.DetailType.CHECK_BALANCE, onClick = { onCheckBalanceClicked() }),
            HelpItemsAdapter.DetailViewModel(HelpItemsAdapter.DetailType.FAQ),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_1),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_2),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_3),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_4),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_5),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_6),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_7),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_8),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_9),
            HelpItemsAdapter.FaqAccordionViewModel(HelpItemsAdapter.FaqAccordionType.NO_10),
            HelpItemsAdapter.DetailViewModel(
                HelpItemsAdapter.DetailType.TERMS_AND_CONDITIONS,
                firstText = gcTCheader,
                secondText = gcTCbody,
                linkFunction = { string -> formatLinks(string) }
            ),
            HelpItemsAdapter.DetailViewModel(
                HelpItemsAdapter.DetailType.FIND_YOUR_STORE,
                firstText = spendCardHeader,
                secondText = spendCardBody,
                linkFunction = { string -> formatLinks(string) }
            ),
            HelpItemsAdapter.ActionViewModel { openLiveChat() },
        )
        // Each emission replaces the whole list rather than updating single rows.
        adapter.viewModels = items
    }

    private fun openTermsLink() {
        // The purchase event is tracked before the browser opens, so it is recorded even if the
        // URL then fails to open.
        AnalyticsTracker.GiftCardEvents.trackGiftCardPurchase(getScreenModel())
        // The URI comes from a new CountryUriProvider built on the settings repository each time,
        // so it follows the current country settings at click time.
        CustomTabLauncher.openUrl(requireContext(), CountryUriProvider(RepositoryLocator.instance.settingsRepository).giftCardUri())
    }

    private fun openPrivacyLink() {
        AnalyticsTracker.GiftCardEvents.trackCheckBalance(getScreenModel())
        // This follows the same pattern as openTermsLink but tracks a balance check and opens the
        // stored value URI.
        CustomTabLauncher.openUrl(requireContext(), CountryUriProvider(RepositoryLocator.instance.settingsRepository).storedValueUri())
    }

    private fun onCheckBalanceClicked() {
        // The safe calls make this a no-op if the ViewModel or its callback has not been set.
        viewModel?.checkBalanceAction?.invoke()
    }

    private fun onDigitalGiftCardClicked() {
        viewModel?.digitalGiftCardAction?.invoke()
    }

    private fun openLiveChat() {
        showLiveChatDialog()
    }

    private fun formatLinks(string: String): Spannable {
        // Links in the text either push a fragment onto this screen's navigation or start an
        // activity through an intent, depending on what HtmlLinkBuilder resolves for each link. It
        // needs an attached context when the adapter calls it.
        return HtmlLinkBuilder({ fragment -> pushFragment(fragment) }, { intent -> startActivity(intent) }).buildSpannable(string, requireContext())
    }

    fun showLiveChatDialog() {
        val dialog = TrackingFragment.newInstance("helpButton")
        // The dialog goes through the activity's fragment manager, so its lifetime is tied to the
        // activity rather than to this fragment.
        dialog.show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }
}
