/*
 * Turns the loyalty state held by LoyaltyViewModel into a list of recycler view models and shows
 * it through RecommendationsAdapter. The view model is shared with the parent fragment or
 * activity, and each emitted LoyaltyViewData flows through handleViewData into updateUi. updateUi
 * picks a branch from the promotion and participation flags and joins the output of the matching
 * builders. Each builder uses withDataOrEmpty, so any missing resource adds no items instead of
 * failing. The item view models get callbacks that switch the parent to the voucher tab, ask to
 * withdraw, or open the withdraw dialog, and onResume adds a second observer that drives the
 * loading overlay and analytics.
 */
package app.loyalty.status

import If.RecommendationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.delivery2.formatDate
import app.loyalty.promotion.ActivePromotionViewModel
import app.loyalty.promotion.AccordionViewModel
import app.loyalty.promotion.CampaignOverViewModel
import app.loyalty.promotion.CongratulationsViewModel
import app.loyalty.promotion.IconWithTextViewModel
import app.loyalty.promotion.LamItemViewModel
import app.loyalty.promotion.NoActivePromotionViewModel
import app.loyalty.promotion.NotParticipatingViewModel
import app.loyalty.promotion.ParticipationViewModel
import app.loyalty.promotion.PromotionViewModel
import app.loyalty.promotion.WithdrawParticipationViewModel
import app.main.BaseToolbarFragment
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentStatusBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.adapter.LoyaltyPagerAdapter
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.withdraw.LoyaltyWithdrawPromotionDialog
import com.brisadex.repositories.repository.loyalty2.models.LamItem
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.extensions.afterAddingMilliseconds
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import loyalty.LoyaltyFragment
import loyalty.LoyaltyViewData
import loyalty.LoyaltyViewModel

class MyStatusFragment : BaseToolbarFragment() {
    private var binding: FragmentStatusBinding? = null
    /**
     * Scoped to viewModelOwner rather than this fragment, so state loaded or changed by the parent
     * fragment or activity shows up here too.
     */
    private val viewModel: LoyaltyViewModel by viewModels({ viewModelOwner })
    /**
     * Created once per fragment instance and kept across view recreation; onCreateView attaches it
     * to each new RecyclerView.
     */
    private val adapter = RecommendationsAdapter()

    /**
     * Lazy so that requireContext runs only on first use, when the fragment is attached; the same
     * dialog instance is reused after that.
     */
    private val loadingDialog: AlertDialog by lazy {
        createLoadingDialog()
    }

    override fun getScreenId(): String {
        return "MyAccount/myRewards/myStatus"
    }

    override fun getScreenModel(): PageType {
        return PageType.PROMOTIONS
    }

    override fun getScreenName(): String {
        // Example: a mandator country of "DE" gives "/de/MyAccount/myRewards/myStatus";
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT) + "/MyAccount/myRewards/myStatus"
    }

    /**
     * Falls back from parent fragment to activity to the fragment itself; the viewModels delegate
     * reads it when the view model is first accessed.
     */
    private val viewModelOwner: ViewModelStoreOwner
        get() = parentFragment ?: activity ?: this

    private fun createLoadingDialog(): AlertDialog {
        return ErrorDialogs.buildOkDialog(requireContext())
    }

    /**
     * Unknown type keys give null, and toViewModels drops them.
     */
    private fun LamItem.toViewModel(): RecyclerViewViewModel? {
        return when (type) {
            LamItem.ItemType.PageHeader.key -> LamItemViewModel(this)
            LamItem.ItemType.Accordion.key -> AccordionViewModel(this)
            LamItem.ItemType.IconWithText.key -> IconWithTextViewModel(this)
            else -> null
        }
    }

    private fun List<LamItem>.toViewModels() = mapNotNull { it.toViewModel() }

    /**
     * A null emission leaves the list that is already shown unchanged.
     */
    private fun handleViewData(viewData: LoyaltyViewData?) {
        if (viewData != null) {
            updateUi(viewData)
        }
    }

    /**
     * Placeholders are replaced one after another; a missing promotion or field becomes an empty
     * string, so a maxVoucherValue of 50 turns "${custom.loyalty.maxVoucherValue}" into "50", and
     * dates are written as yyyy-MM-dd.
     */
    private fun replacePlaceholders(text: String, promotionData: LamPromotion?, availablePromotion: LamPromotion?): String {
        return text.replace("\${custom.loyalty.maxVoucherValue}", promotionData?.maxVoucherValue?.toString() ?: "")
            .replace("\${custom.loyalty.currency}", promotionData?.currency ?: "")
            .replace("\${custom.loyalty.startDate}",  promotionData?.startDate?.formatDate("yyyy-MM-dd") ?: "")
            .replace("\${custom.loyalty.endDate}", promotionData?.endDate?.formatDate("yyyy-MM-dd") ?: "")
            .replace("\${custom.loyalty.termsAndConditions.link}", "shopintern://terms.example")
            .replace("\${custom.loyalty.termsAndConditions.attribute}", "")
            .replace("\${custom.loyalty.promotionTitle}", availablePromotion?.title ?: "")
    }

    /**
     * Needs the customer, the active promotion content and the promotion; the not-participating
     * item is added only when that content block is present.
     */
    private fun buildActiveItems(viewData: LoyaltyViewData) = viewData.customerRes.data.withDataOrEmpty { customer ->
        viewData.lamContentRes.data?.activePromotion.withDataOrEmpty { active ->
            viewData.lamPromotionRes.data.withDataOrEmpty { promotion ->
                listOfNotNull(
                    PromotionViewModel(active, promotion, customer),
                    active.notParticipating?.let {
                        NotParticipatingViewModel(active, promotion, customer)
                    }
                )
            }
        }
    }

    /**
     * Needs five nested values, and a missing one gives an empty list. The second item depends on
     * the thresholds: if any is not achieved, ActivePromotionViewModel is used, otherwise
     * CongratulationsViewModel, which also covers an empty threshold list because any is then
     * false.
     */
    private fun buildParticipatingItems(viewData: LoyaltyViewData) = viewData.customerRes.data.withDataOrEmpty { customer ->
        viewData.lamContentRes.data?.activePromotion.withDataOrEmpty { active ->
            active.participating.withDataOrEmpty { participating ->
                participating.status.withDataOrEmpty { status ->
                    viewData.lamPromotionRes.data.withDataOrEmpty { promotion ->
                        listOf(PromotionViewModel(active, promotion, customer),
                            if (promotion.thresholds.any { !it.isAchieved }) {
                                ActivePromotionViewModel(status, promotion) {
                                    switchToVouchers()
                                }
                            } else {
                                CongratulationsViewModel(status) {
                                    switchToVouchers()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * With no campaign over content or no customer this gives nothing, but a null promotion is
     * allowed. Example: a promotion that ends on day X with visibilityAfterCampaign 3 is hidden
     * once now is past X plus 3 days. A null visibility counts as 0 days, and a null expiry date
     * counts as Long.MAX_VALUE, so that check never hides the item.
     */
    private fun buildCampaignOverItems(viewData: LoyaltyViewData) = viewData.lamContentRes.data?.campaignOver.withDataOrEmpty { campaignOver ->
        val promotion = viewData.lamPromotionRes.data
        val currentDate = Date()
        viewData.customerRes.data.withDataOrEmpty { customer ->

            when {
                //  check that current date is not over campaign date
                currentDate.time > campaignOver.campaignOverExpiryDate?.time ?: Long.MAX_VALUE ->
                    listOf()

                //  check that current date is smaller then campaign end date with extra time
                promotion != null && (promotion.endDate.afterAddingMilliseconds(TimeUnit.DAYS.toMillis(campaignOver.visibilityAfterCampaign?.toLong() ?: 0L)).time < currentDate.time) ->
                    listOf()

                else -> listOf(CampaignOverViewModel(campaignOver, promotion, customer) { switchToVouchers() })
            }
        }

    }

    private fun buildFaqItems(viewData: LoyaltyViewData): List<RecyclerViewViewModel> {
        // Both arguments come from the same promotion resource, so the title placeholder uses that
        // promotion's title.
        val promotionData = viewData.lamPromotionRes.data
        val availablePromotion = viewData.lamPromotionRes.data

        // onEach changes the nested LamItem text and title in place, so the objects in viewData
        // keep the replaced text, and later passes find no placeholders left. Only the nested
        // items are rewritten; the top-level items are what get turned into view models.
        val lamItems = viewData.lamContentRes.data?.faq?.items?.onEach {
            it.items?.onEach {
                it.text = replacePlaceholders(it.text, promotionData, availablePromotion)
                it.title = replacePlaceholders(it.title, promotionData, availablePromotion)
            }
        }
        return lamItems?.toViewModels() ?: emptyList()
    }

    private fun buildHowItWorksItems(viewData: LoyaltyViewData) = viewData.lamContentRes.data?.howItWorks?.items.withDataOrEmpty {
        it.toViewModels()
    }

    /**
     * Needs both the customer and the no-active-promotion content, or it gives no items.
     */
    private fun buildNoActiveItems(viewData: LoyaltyViewData) = viewData.customerRes.data.withDataOrEmpty { customer ->
        viewData.lamContentRes.data?.noActivePromotion.withDataOrEmpty { noActivePromotion ->
            listOf(
                NoActivePromotionViewModel(noActivePromotion, customer)
            )
        }
    }

    /**
     * The participation item's action starts the withdraw flow through requestWithdraw.
     */
    private fun buildParticipationItems(viewData: LoyaltyViewData) = viewData.customerRes.data.withDataOrEmpty { customer ->
        viewData.lamPromotionRes.data.withDataOrEmpty { promotion ->
            viewData.lamContentRes.data?.activePromotion?.participation.withDataOrEmpty { participation ->
                listOf(
                    ParticipationViewModel(participation, promotion, customer) {
                        requestWithdraw()
                    }
                )
            }
        }
    }

    private fun requestWithdraw() {
        // The lambda opens the loading dialog; LoyaltyViewModel decides whether and when to call
        // it.
        viewModel.checkPromotionParticipation { showLoadingDialog() }
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    /**
     * Here it is the promotion resource; the click callback gets a LamPromotion from the item view
     * model and opens the dialog for that promotion's id.
     */
    private fun buildWithdrawItems(viewData: LoyaltyViewData) = viewData.lamPromotionRes.data.withDataOrEmpty {
        viewData.lamContentRes.data?.activePromotion?.participation.withDataOrEmpty { participation ->
            listOf(
                WithdrawParticipationViewModel(it, participation) { promotion: LamPromotion -> showWithdrawDialog(promotion) }
            )
        }
    }

    private fun showWithdrawDialog(lamPromotion: LamPromotion) {
        // Shown on the parent fragment manager and tagged with the dialog's simple class name.
        LoyaltyWithdrawPromotionDialog.newInstance(lamPromotion.id).show(
            parentFragmentManager,
            LoyaltyWithdrawPromotionDialog::class.java.simpleName
        )
    }

    private fun switchToVouchers() {
        // Does nothing when this fragment is not hosted by a LoyaltyFragment.
        val parent = parentFragment
        (parent as? LoyaltyFragment)?.selectTab(LoyaltyPagerAdapter.Tab.Voucher)
    }

    /**
     * Loading states are skipped, so the last full list stays visible. Campaign over items always
     * come first. The participating branch also needs an active promotion, so a participating
     * customer with no active promotion falls through to the no-active items.
     */
    private fun updateUi(viewData: LoyaltyViewData) {
        if (viewData.isLoading) return

        val items = mutableListOf<RecyclerViewViewModel>()
        items += buildCampaignOverItems(viewData)
        if (viewData.isPromotionActive() && viewData.isParticipatingInPromo()) {
            items += buildParticipatingItems(viewData)
            items += buildHowItWorksItems(viewData)
            items += buildFaqItems(viewData)
            //withdrawal for participating state
            items += buildWithdrawItems(viewData)
        } else if (viewData.isPromotionActive()) {
            items += buildActiveItems(viewData)
            items += buildParticipationItems(viewData)
            items += buildHowItWorksItems(viewData)
        } else {
            items += buildNoActiveItems(viewData)
        }
        // The whole list is replaced on each non-loading emission.
        adapter.viewModels = items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_my_status, container, false)
        binding?.recyclerView?.adapter = adapter
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is cleared, so the RecyclerView of the
        // destroyed view does not keep holding the adapter that outlives it.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    // Shows the progress while loading and tracks the promotion state once the data is loaded.
    override fun onResume() {
        super.onResume()
        // Each resume registers a new observer tied to the view lifecycle; it ignores null values
        // and stays in place until the first non-loading value.
        viewModel.viewData.observe(
            viewLifecycleOwner,
            object : Observer<LoyaltyViewData?> {
                override fun onChanged(value: LoyaltyViewData?) {
                    when {
                        value != null -> when {
                            value.isLoading -> binding?.loadingOverlay?.frame?.visibility = View.VISIBLE
                            else -> {
                                binding?.loadingOverlay?.frame?.visibility = View.GONE
                                // Runs once per registered observer, because the observer removes
                                // itself right after tracking.
                                AnalyticsTracker.PromotionEvents.trackActivatedPromotion(
                                    getScreenModel(),
                                    value.isPromotionActive(),
                                    value.lamPromotionRes.data?.title
                                )
                                // Inside the anonymous object, this refers to the observer, so
                                // only this one-shot observer is removed and the rendering
                                // observer stays.
                                viewModel.viewData.removeObserver(this)
                            }
                        }
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rendering observer, separate from the one in onResume; it hands emissions to
        // handleViewData for as long as it stays registered.
        viewObserve(viewModel.viewData) { handleViewData(it) }
    }

    companion object {
        fun newInstance() = MyStatusFragment()
    }
}

/**
 * The items built from this value, or none when it is null.
 */
private inline fun <T : Any, R> T?.withDataOrEmpty(build: (T) -> List<R>): List<R> = this?.let(build) ?: emptyList()
