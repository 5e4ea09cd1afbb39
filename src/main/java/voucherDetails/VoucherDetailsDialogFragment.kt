/*
 * A dimmed bottom sheet that shows online and offline voucher headlines with their legal texts. It
 * observes the view model's voucher LiveData, passed through filterLoaded, for as long as its view
 * exists. A SUCCESS result that carries vouchers fills the product detail layout. Any other result
 * shows an OK dialog and dismisses the sheet. The binding is created once per fragment and reused
 * as the view root.
 */
package voucherDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.R
import app.alerts.ErrorDialogs
import app.dialog.DimmedBottomSheetDialog
import app.ui.binding.ProductDetailBinding
import app.util5.filterLoaded
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import de.renrifen.mad.core.resources.DataResource
import view.helpers.setHtmlText

class VoucherDetailsDialogFragment : DimmedBottomSheetDialog() {

    private val viewModel: VoucherDetailsViewModel by viewModels()

    /**
     * Inflated lazily with no parent, so the first access needs an attached context, and every
     * onCreateView call returns this same root.
     */
    private val binding: ProductDetailBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.product_detail,
            null,
            false
        )
    }

    /**
     * Built lazily from ErrorDialogs, so a dialog is created only if the failure branch runs.
     */
    private val loadingDialog: AlertDialog by lazy {
        val context = requireContext()
        ErrorDialogs.buildOkDialog(context)
    }

    companion object {
        fun create() = VoucherDetailsDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loadedVouchers = viewModel.vouchersLiveData()
            .filterLoaded()
        loadedVouchers
            .observe(viewLifecycleOwner, object : Observer<DataResource<LamContent>> {
                override fun onChanged(value: DataResource<LamContent>) {
                    val vouchers = value.data?.vouchers
                    if (value.status == DataResource.Status.SUCCESS && vouchers != null) {
                        showVouchers(vouchers)
                    } else {
                        // No vouchers available: show the error dialog and close this sheet
                        loadingDialog.show()
                        // The observer is removed before dismissing, so a later emission cannot
                        // show the dialog again while the sheet closes.
                        loadedVouchers.removeObserver(this)
                        dismiss()
                    }
                }
            })
    }

    private fun showVouchers(vouchers: LamVouchers) {
        with(binding) {
            tvTitle.setHtmlText(vouchers.termsAndConditions?.headline)

            tvHeadlineOnline.setHtmlText(vouchers.onlineVoucher)
            tvTextOnline.setHtmlText(vouchers.termsAndConditions?.onlineLegalText)

            tvHeadlineOffline.setHtmlText(vouchers.offlineVoucher)
            tvTextOffline.setHtmlText(vouchers.termsAndConditions?.offlineLegalText)

            closeButton.setOnClickListener { dismiss() }
        }
    }
}
