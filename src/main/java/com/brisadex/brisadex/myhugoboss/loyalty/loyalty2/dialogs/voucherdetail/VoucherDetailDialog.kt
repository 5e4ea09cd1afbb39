/*
 * Shows a bottom sheet with the details of one loyalty voucher, looked up by an id passed in the
 * fragment arguments. onCreate hands that id to the view model, and onViewCreated observes the
 * view model's combined view data, which holds content, voucher and basket resources. Once loading
 * ends, the dialog either shows an error and closes, or fills three sections in turn: general
 * info, online redemption and the in-store barcode. Redeeming asks the view model to check the
 * code, and a valid result switches the button to a disabled confirmed state. The button is also
 * put in that state when the basket already holds the code.
 */
package com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.voucherdetail

import app.alerts.ErrorDialogs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import com.google.zxing.WriterException
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import androidx.core.content.ContextCompat
import app.ui.binding.ScrollContentBaseBinding
import app.delivery2.formatDate
import de.renrifen.mad.core.extensions.doOnLayout
import de.renrifen.mad.core.resources.DataResource
import app.dialog.DimmedBottomSheetDialog
import app.ui.util.ImageLoader
import app.locator2.RepositoryLocator
import product.display.PriceFormatter
import view.helpers.setHtmlText

internal class VoucherDetailDialog : DimmedBottomSheetDialog() {

    private val viewModel: LoyaltyVoucherDetailDialogViewModel by viewModels()

    /**
     * Inflated once, with no parent, so onCreateView hands back the same root for the life of this
     * dialog instance.
     */
    private val binding: ScrollContentBaseBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.view_loyalty_voucher_detail, null, false)
    }

    /**
     * A single OK dialog is shared by the load-failure path and the rejected-code path.
     */
    private val alertDialog: AlertDialog by lazy {
        ErrorDialogs.buildOkDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id there is nothing to load, so the dialog closes at once; newInstance is
        // what sets this argument.
        val voucherId = arguments?.getString(KEY_VOUCHER_ID)
        if (voucherId != null) {
            viewModel.setVoucherId(voucherId)
        } else {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener(::onCancelClick)
        // An anonymous object is used instead of a lambda so that the failure branch can remove
        // this very observer through `this`.
        viewModel.getViewData().observe(
            viewLifecycleOwner,
            object : Observer<LoyaltyVoucherDetailDialogViewModel.ViewData> {
                override fun onChanged(value: LoyaltyVoucherDetailDialogViewModel.ViewData) {
                    // Loading states are skipped, so the outcome is judged only once isLoading
                    // reports false.
                    if (value.isLoading()) return
                    val loadedContent = value.lamContentRes.status == DataResource.Status.SUCCESS
                    val loadedVoucher = value.voucherRes.status == DataResource.Status.SUCCESS
                    // The basket is not required at this point; if its data is missing,
                    // bindOnlineVoucher returns early and leaves the online section unbound.
                    if (!loadedContent || !loadedVoucher) {
                        // Nothing to show: report the error once and close the dialog
                        alertDialog.show()
                        viewModel.getViewData().removeObserver(this)
                        dismiss()
                    } else {
                        bindViewData(value)
                    }
                }
            }
        )
    }

    private fun bindViewData(viewData: LoyaltyVoucherDetailDialogViewModel.ViewData) {
        bindVoucherInfo(viewData)
        bindOnlineVoucher(viewData)
        bindOfflineVoucher(viewData)
    }

    private fun bindVoucherInfo(
        viewData: LoyaltyVoucherDetailDialogViewModel.ViewData
    ) {
        val lamContent = viewData.lamContentRes.data ?: return
        val voucher = viewData.voucherRes.data ?: return
        val vouchers = lamContent.vouchers
        binding.textView.setHtmlText(vouchers?.redeem?.chooseVoucherHeadline)
        // The placeholder is replaced with the customer number, so "No.
        // ${custom.loyalty.customerNo}" with customer number 123 becomes "No. 123".
        binding.textView2.setHtmlText(vouchers?.redeem?.customerNo?.replace("\${custom.loyalty.customerNo}", voucher.customerNumber))
        binding.textView3.text = PriceFormatter.formatPrice(voucher.value, voucher.currency)
        // A voucher without validTo shows " - " in place of a date.
        val expiryDate = voucher.validTo?.let { it.formatDate("yyyy-MM-dd") } ?: " - "
        val validUntil = vouchers?.validUntil?.replace("\${custom.loyalty.voucherValidUntil}", expiryDate)
        val conditions = vouchers?.redeem?.voucherConditionsApply
        // listOfNotNull drops any missing part, so both parts give "A | B" and only one part gives
        // that part alone, with no separator.
        binding.textView4.text = listOfNotNull(validUntil, conditions).joinToString(" | ")
    }

    private fun bindOnlineVoucher(
        viewData: LoyaltyVoucherDetailDialogViewModel.ViewData
    ) {
        val lamContent = viewData.lamContentRes.data ?: return
        val voucher = viewData.voucherRes.data ?: return
        val basket = viewData.basketRes.data ?: return
        val vouchers = lamContent.vouchers
        binding.textView5.setHtmlText(vouchers?.onlineVoucher)
        binding.textView6.text = voucher.code
        val button = binding.hBButton
        // The voucher is already redeemed when its code is among the basket's coupons
        if (basket.coupons.any { it.code == voucher.code }) {
            showCopiedState(button, lamContent)
        } else {
            button.setHtmlText(vouchers?.redeem?.online?.buttonText)
            // The listener captures the viewData from this binding pass, and redeemVoucher reads
            // its content and voucher from it.
            button.setOnClickListener { onRedeemClick(viewData, it) }
        }
        binding.textView7.setHtmlText(vouchers?.redeem?.online?.copyText)
    }

    private fun bindOfflineVoucher(
        viewData: LoyaltyVoucherDetailDialogViewModel.ViewData
    ) {
        val lamContent = viewData.lamContentRes.data ?: return
        val voucher = viewData.voucherRes.data ?: return
        val vouchers = lamContent.vouchers
        binding.textView8.setHtmlText(vouchers?.offlineVoucher)
        binding.textView9.setHtmlText(vouchers?.redeem?.offline?.copyText)
        // Without a barcode image the barcode is generated locally from the voucher code
        if (voucher.barcode.isNullOrBlank()) {
            showBarcode(voucher)
        } else {
            // Otherwise the barcode field is treated as a server image path and resolved against
            // the country server config; a null builder passes a null URI.
            binding.simpleDraweeView.setImageURI(
                ImageURIBuilder.create(RepositoryLocator.instance.settingsRepository.getCountryServerConfig(), voucher.barcode)
                    ?.build2(""),
                this
            )
        }
    }

    private fun showBarcode(voucher: LamVoucherLoyalty2) {
        val code = voucher.code ?: return
        // A WriterException is logged and leaves the image empty, while the code text below is
        // still set.
        val barcodeDrawable = try {
            ImageLoader.getImageDrawable(requireContext(), code)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
        binding.simpleDraweeView.setImageDrawable(barcodeDrawable)
        binding.textView10.text = code
    }

    private fun showCopiedState(button: HBButton, lamContent: LamContent) {
        // Loading is cleared first because this method also ends a redeem that is in progress.
        button.loading = false
        button.isEnabled = false
        button.setOnClickListener(null)
        val vouchers = lamContent.vouchers
        button.setHtmlText(vouchers?.redeem?.online?.copyingConfirmed)
        button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.post_live_sector_color))
        // The icon is set from a global layout listener that removes itself after the first
        // layout pass of the button's tree.
        button.doOnLayout { setCopyIcon(button) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onRedeemClick(viewData: LoyaltyVoucherDetailDialogViewModel.ViewData, view: View) {
        redeemVoucher(viewData)
    }

    private fun redeemVoucher(viewData: LoyaltyVoucherDetailDialogViewModel.ViewData) {
        val lamContent = viewData.lamContentRes.data ?: return
        val voucher = viewData.voucherRes.data ?: return
        // The spinner stays on until the view model's callback arrives.
        binding.hBButton.loading = true
        viewModel.checkVoucherCode(voucher) { isValid ->
            lifecycleScope.launch {
                if (isValid) {
                    showCopiedState(binding.hBButton, lamContent)
                } else {
                    alertDialog.show()
                    // On an invalid code the button keeps its text and click listener, so the user
                    // can try again.
                    binding.hBButton.loading = false
                }
            }
        }
    }

    private fun setCopyIcon(button: HBButton) {
        button.setIcon(ContextCompat.getDrawable(button.context, R.drawable.ic_copy))
    }

    companion object {

        private const val KEY_VOUCHER_ID = "voucherId"

        /**
         * The only shown way to supply the voucher id that onCreate requires.
         */
        fun newInstance(voucherId: String): VoucherDetailDialog {
            return VoucherDetailDialog().apply {
                arguments = bundleOf(KEY_VOUCHER_ID to voucherId)
            }
        }

    }

}
