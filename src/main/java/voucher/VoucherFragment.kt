/*
 * Builds the loyalty vouchers screen as one RecyclerView list from the shared LoyaltyViewModel's
 * view data. Each non-loading value passes through setViewData, which adds the welcome block, then
 * either an empty state or the current and past campaign sections, and replaces the adapter's
 * list. Vouchers are split by whether their promotionId equals the current promotion's id, so each
 * voucher goes into exactly one section. A second observer, added in onResume, toggles the loading
 * overlay and tracks a page view once data has loaded. Tapping a voucher opens a detail dialog.
 */
package voucher

import If.RecommendationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.loyalty.promotion.InfoViewModel
import app.loyalty.promotion.LamVouchersViewModel
import app.loyalty.promotion.SpacerViewModel
import app.loyalty.promotion.VoucherViewModel
import app.loyalty.promotion.VouchersIntroViewModel
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentStatusBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.voucherdetail.VoucherDetailDialog
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Locale
import loyalty.LoyaltyViewData
import loyalty.LoyaltyViewModel

class VoucherFragment : BaseToolbarFragment() {

    companion object {
        fun create() = VoucherFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and does
     * nothing when no view exists.
     */
    private var binding: FragmentStatusBinding? = null

    // shares the view model with the parent fragment or activity when there is one
    private val viewModel by viewModels<LoyaltyViewModel>(
        ownerProducer = { parentFragment ?: activity ?: this }
    )

    /**
     * Lives as long as the fragment, not its view, so it is reattached to each new RecyclerView
     * and keeps its last list across view recreation.
     */
    private val adapter = RecommendationsAdapter()
    private val loader by lazy { ErrorDialogs.buildOkDialog(requireContext()) }

    /**
     * Passed as a function reference to every VoucherViewModel and shown on the parent fragment's
     * manager, tagged with the dialog's simple class name.
     */
    private fun onClickVoucher(voucherId: String) {
        VoucherDetailDialog
            .newInstance(voucherId)
            .show(parentFragmentManager, VoucherDetailDialog::class.java.simpleName)
    }

    private fun buildCurrentVouchers(
        viewData: LoyaltyViewData
    ): List<RecyclerViewViewModel> {
        // Without vouchers content the whole section is left out, even when vouchers exist.
        val vouchersContent = viewData.lamContentRes.data?.vouchers ?: return emptyList()
        // When there is no promotion the id is null, and the filter below then keeps only vouchers
        // whose promotionId is also null.
        val currentPromotionId = viewData.lamPromotionRes.data?.id

        val vouchersForCurrentPromotion = viewData.lamVouchersRes.data?.filter {
            it.promotionId == currentPromotionId
        } ?: emptyList()

        return mutableListOf<RecyclerViewViewModel>(
            InfoViewModel(
                headline = vouchersContent.currentCampaign ?: getString(R.string.voucher_info_currentpromo),
                text = vouchersContent.currentCampaignCopyText?.takeIf {
                    vouchersForCurrentPromotion.isEmpty()
                }
            )
        ).apply {
            // Empty case: a hidden spacer and the generic vouchers block take the place of voucher
            // rows.
            if (vouchersForCurrentPromotion.isEmpty()) {
                add(
                    SpacerViewModel(
                        id = "dividerNoVouchers",
                        spacing = R.dimen.element_spacing_xlarge,
                        visible = false
                    )
                )
                add(LamVouchersViewModel(lamVouchersContent = vouchersContent))
            } else {
                // Each voucher gets a visible spacer before it, with ids "divider0", "divider1"
                // and so on, so ids stay distinct within the list.
                vouchersForCurrentPromotion.forEachIndexed { index, voucher ->
                    add(
                        SpacerViewModel(
                            id = "divider$index",
                            spacing = R.dimen.element_spacing_large,
                            visible = true
                        )
                    )
                    add(VoucherViewModel(
                        lamVouchersContent = vouchersContent,
                        voucher = voucher,
                        onClickVoucher = ::onClickVoucher
                    ))
                }
            }
        }
    }

    private fun buildPastVouchers(
        viewData: LoyaltyViewData
    ): List<RecyclerViewViewModel> {
        val vouchersContent = viewData.lamContentRes.data?.vouchers ?: return emptyList()
        val currentPromotionId = viewData.lamPromotionRes.data?.id

        // filterNot with the same predicate as buildCurrentVouchers makes this the exact
        // complement of the current section.
        val pastVouchers = viewData.lamVouchersRes.data?.filterNot {
            it.promotionId == currentPromotionId
        } ?: emptyList()

        // The past section is kept when it has vouchers or, with no vouchers, when empty-state
        // copy exists to show under the headline.
        if (pastVouchers.isEmpty() && vouchersContent.pastCampaignEmptyCopyText == null) {
            // no past campaigns info, empty state
            return emptyList()
        }

        return mutableListOf<RecyclerViewViewModel>(
            InfoViewModel(
                headline = vouchersContent.pastCampaign ?: getString(R.string.voucher_info_pastpromo),
                text = vouchersContent.pastCampaignEmptyCopyText?.takeIf {
                    pastVouchers.isEmpty()
                }
            )
        ).apply {
            // The "dividerPastVouchers" prefix keeps these spacer ids apart from the current
            // section's "divider" ids.
            pastVouchers.forEachIndexed { index, voucher ->
                add(
                    SpacerViewModel(
                        id = "dividerPastVouchers$index",
                        spacing = R.dimen.element_spacing_large,
                        visible = true
                    )
                )
                add(VoucherViewModel(
                    lamVouchersContent = vouchersContent,
                    voucher = voucher,
                    onClickVoucher = ::onClickVoucher
                ))
            }
        }
    }

    private fun setViewData(viewData: LoyaltyViewData) {
        // While loading, the adapter keeps its previous list; the overlay is handled by the
        // observer set up in onResume.
        if (viewData.isLoading) {
            return
        }

        val viewModels = mutableListOf<RecyclerViewViewModel>()

        // The same split the section builders use, repeated here to decide spacer visibility and
        // the overall empty state.
        val currentPromotionId = viewData.lamPromotionRes.data?.id
        val vouchersForCurrentPromotion = viewData.lamVouchersRes.data?.filter {
            it.promotionId == currentPromotionId
        } ?: emptyList()
        val vouchersForPastPromotion = viewData.lamVouchersRes.data?.filterNot {
            it.promotionId == currentPromotionId
        } ?: emptyList()

        // For example, one current and zero past vouchers gives false, so both sections are built
        // and the past section shows only its headline or is dropped.
        val isEmptyOverall = vouchersForCurrentPromotion.isEmpty() && vouchersForPastPromotion.isEmpty()

        // Welcome

        viewModels += SpacerViewModel(
            id = "dividerWelcome",
            spacing = R.dimen.element_spacing_large,
            visible = false
        )
        viewModels += buildWelcome(viewData)

        // Shown only when the current promotion has no vouchers.
        viewModels += SpacerViewModel(
            id = "dividerCurrent",
            spacing = R.dimen.element_spacing_small,
            visible = vouchersForCurrentPromotion.isEmpty()
        )

        // With no vouchers at all, the section builders are skipped; if vouchers content is also
        // missing, only the welcome block remains.
        if (isEmptyOverall) {
            // empty state
            viewData.lamContentRes.data?.vouchers?.let { vouchersContent ->
                viewModels += SpacerViewModel(
                    id = "dividerEmptyState",
                    spacing = R.dimen.element_spacing_small,
                    visible = false
                )
                viewModels += LamVouchersViewModel(
                    lamVouchersContent = vouchersContent
                )
            }
        } else {
            // current campaign
            viewModels += buildCurrentVouchers(viewData)
            viewModels += SpacerViewModel(
                id = "dividerPast",
                spacing = R.dimen.element_spacing_small,
                visible = vouchersForPastPromotion.isEmpty()
            )
            // past campaign
            viewModels += buildPastVouchers(viewData)
            viewModels += SpacerViewModel(
                id = "dividerBottom",
                spacing = R.dimen.divider_line_thick,
                visible = false
            )
        }

        // Replaces the whole list on each call rather than appending.
        adapter.viewModels = viewModels
    }

    private fun buildWelcome(viewData: LoyaltyViewData): List<RecyclerViewViewModel> {
        // The welcome block needs both the customer and the vouchers content; if either is
        // missing, nothing is added.
        val customer = viewData.customerRes.data ?: return emptyList()
        val vouchers = viewData.lamContentRes.data?.vouchers ?: return emptyList()
        return listOf(VouchersIntroViewModel(customer, vouchers))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_vouchers, container, false)
        binding?.recyclerView?.adapter = adapter
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the destroyed RecyclerView before
        // the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Added again on every resume, then removed after the first non-loading value, so a page
        // view is tracked once per resume that reaches loaded data. Loading values only show the
        // overlay and keep the observer.
        viewModel.viewData.observe(viewLifecycleOwner, object: androidx.lifecycle.Observer<LoyaltyViewData?> {

            override fun onChanged(value: LoyaltyViewData?) {
                val viewData = value
                viewData?.let {
                    if (viewData.isLoading) {
                        binding?.loadingOverlay?.frame?.visibility = View.VISIBLE

                    } else {
                        binding?.loadingOverlay?.frame?.visibility = View.GONE

                        AnalyticsTracker.PromotionEvents.trackPromotionPageView(
                            pageCategory = getScreenModel(),
                            isActivated = viewData.isPromotionActive(),
                            id = viewData.lamPromotionRes.data?.title
                        )
                        // Removal from inside onChanged stops later updates from tracking again
                        // until the next onResume.
                        viewModel.viewData.removeObserver(this)
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every value is rendered through setViewData, including loading ones, which setViewData
        // ignores; null values are skipped.
        viewObserve(viewModel.viewData) { viewData ->
            viewData?.let {
                setViewData(it)
            }
        }
    }

    override fun getScreenModel(): PageType = PageType.PROMOTIONS
    /**
     * The mandator's country is lowercased with Locale.ROOT so the result does not depend on the
     * device locale; a country "DE" gives "/de/MyAccount/myRewards/voucher".
     */
    override fun getScreenName(): String =
        "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase(
            Locale.ROOT
        )}/MyAccount/myRewards/voucher"
    override fun getScreenId(): String = "MyAccount/myRewards/voucher"
}
