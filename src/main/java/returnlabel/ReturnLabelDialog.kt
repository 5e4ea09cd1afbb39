/*
 * Bottom sheet that requests a return label for one order and shows the outcome. The action button
 * starts observing the repository's return-label request for the stored order id. handleResult
 * maps LOADING, ERROR, an error-flagged label and success onto a spinner, an error dialog or
 * confirmation text. onCreateView wires the buttons and returns the binding root, whose first
 * access triggers inflation.
 */
package returnlabel

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.ui.binding.ButtonPanelBinding
import com.brisadex.repositories.repository.basket.order.OrderEntity
import de.renrifen.mad.core.resources.DataResource
import app.dialog.DimmedBottomSheetDialog
import returnlabel2.ReturnLabelDialog as ReturnErrorDialog
import app.locator2.RepositoryLocator

class ReturnLabelDialog() : DimmedBottomSheetDialog() {

    // The order id travels in the arguments, so a fragment that the system recreates keeps it.
    constructor(orderId: String) : this() { arguments = bundleOf("orderId" to orderId) }
    /**
     * Read on every access; throws if the arguments or the "orderId" entry are missing.
     */
    private val orderId get() = requireArguments().getString("orderId")!!

    companion object factory {
        fun newInstance(orderId: String): ReturnLabelDialog {
            return ReturnLabelDialog(orderId)
        }
    }

    /**
     * Lazy, because createBinding needs requireContext, which throws before the dialog is
     * attached.
     */
    private val binding = lazy(::createBinding)

    private fun bindListeners() {
        binding.value.closeButton.setOnClickListener(::dismissOnClick)
        binding.value.actionButton.setOnClickListener(::observeReturnLabel)
    }

    private fun observeReturnLabel(v: View) {
        // Every tap starts a new observation tied to the view lifecycle, so results stop arriving
        // once the view is destroyed.
        RepositoryLocator.instance.basketRepository.getOrderReturnLabel(orderId).observe(viewLifecycleOwner, ::handleResult)
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun handleResult(result: DataResource<OrderEntity>) {
        if (result.status == DataResource.Status.LOADING) {
            binding.value.actionButton.loading = true
            return
        }
        if (result.status == DataResource.Status.ERROR) {
            binding.value.actionButton.loading = false
            ReturnErrorDialog.show(requireActivity(), this, ReturnErrorDialog.ReturnErrorType.SERVER)
            return
        }
        // This is null when data, label or status is absent, and such a result falls through to
        // the success branch.
        val isError = result.data?.returnLabel?.status?.error

        // A return label flagged with an error is reported as the order limit case
        if (result.data != null && isError != null && isError) {
            ReturnErrorDialog.show(requireActivity(), this, ReturnErrorDialog.ReturnErrorType.ORDER_LIMIT)
            return
        }
        // Success path: stop the spinner and replace the title with the sent text.
        binding.value.actionButton.loading = false
        binding.value.titleView.text = requireActivity().getString(R.string.sent_text)
    }

    private fun createBinding(): ButtonPanelBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(requireContext()), 2131559125, null, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Accessing binding.value here inflates the layout before the listeners are attached.
        bindListeners()
        return binding.value.root
    }
}
