/*
 * Bottom-sheet dialog that shows a return QR code for one order. The order id comes from the
 * arguments and is handed to the view model through ReturnLabelViewModelFactory. onViewCreated
 * observes returnLabelState and passes each state to handleResource. Loading shows the initial
 * state, failures open ReturnLabelDialog, and a usable label fills the title, tip and QR image.
 * The binding is inflated lazily on first access, which happens in onCreateView.
 */
package returnlabel3

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.dialog.DimmedBottomSheetDialog
import app.ui.binding.PlayerControlsBindingBase
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import de.renrifen.mad.core.resources.DataResource
import returnlabel.ReturnLabelDialog as ReturnHelpDialogFragment
import returnlabel2.ReturnLabelDialog
import qrcode.QrCodeGenerator
import view.helpers.setHtmlText

class ReturnLabelDialogFragment() : DimmedBottomSheetDialog() {

    // The order id travels in the arguments, so a fragment that the system recreates keeps it.
    constructor(orderId: String) : this() { arguments = bundleOf("orderId" to orderId) }
    /**
     * The !! throws if the fragment was built without an order id, for example through the
     * no-argument constructor.
     */
    private val orderId get() = requireArguments().getString("orderId")!!

    companion object {
        fun newInstance(orderId: String) = ReturnLabelDialogFragment(orderId)
    }

    // Binding
    private val binding : PlayerControlsBindingBase by lazy {
        // Inflated without a parent; onCreateView returns its root as the dialog's view.
        DataBindingUtil.inflate<PlayerControlsBindingBase>(
            LayoutInflater.from(requireContext()), R.layout.view_return_label_qr_dialog, null, false
        )
    }

    /**
     * Data
     */

    private val viewModel: ReturnLabelViewModel by viewModels {
        ReturnLabelViewModelFactory(orderId)
    }

    /**
     * Overrides and helpers.
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data
        viewModel.returnLabelState.observe(viewLifecycleOwner) { res ->
            handleResource(res)
        }
    }

    private fun handleResource(res: DataResource<ReturnLabel>) {
        // The checks run in order. An ERROR status or missing qrData shows the server error even
        // when the status also flags an error, so the ORDER_LIMIT case is reached only when QR
        // data is present.
        when {
            (res.status == DataResource.Status.LOADING) -> {
                showInitialState()
            }
            (res.status == DataResource.Status.ERROR) || (res.data?.qrData == null) -> {
                ReturnLabelDialog.show(requireActivity(), this, ReturnLabelDialog.ReturnErrorType.SERVER)
            }
            (res.data?.status?.error == true) -> {
                val message = res.data?.status?.message
                // The status message is passed on as is and may be null.
                ReturnLabelDialog.show(requireActivity(), this, ReturnLabelDialog.ReturnErrorType.ORDER_LIMIT, message)
            }
            else -> {
                res.data?.let {
                    showReturnLabel(it)
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the space of the tip and help button while loading, and the close button
     * simply dismisses.
     */
    private fun showInitialState() {
        // Labels
        binding.tvTip.visibility = View.INVISIBLE
        binding.helpButton.visibility = View.INVISIBLE

        // Button
        binding.closeButton.setOnClickListener {
            dismissOnClick(it)
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun showReturnLabel(res: ReturnLabel) {
        binding.closeButton.setOnClickListener {
            closeOnClick(it)
        }

        binding.helpGroup.visibility = View.GONE
        binding.helpButton.visibility = View.VISIBLE
        binding.helpButton.setOnClickListener {
            showHelpOnClick(it)
        }

        // Labels
        val title = getString(R.string.basket_number)
        // Falls back to the default QR text when the status has no message.
        val message = res.status?.message ?: getString(R.string.basket_qrcode_text)
        binding.titleText.text = title
        binding.tvTip.visibility = View.VISIBLE
        binding.tvTip.setHtmlText("<b>${getString(R.string.basket_tip)}</b> $message")

        val code = res.status?.message

        // handleResource sends null qrData to the error dialog, so this block runs for every label
        // shown here.
        res.qrData?.let {
            val bitmap = QrCodeGenerator.generate(it)
            binding.qrImage.setImageBitmap(bitmap)
        }
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    /**
     * Opens the help dialog for the same order in the activity's fragment manager, then dismisses
     * this sheet.
     */
    private fun showHelpOnClick(view: View) {
        ReturnHelpDialogFragment.newInstance(orderId)
            .show(requireActivity().supportFragmentManager, ReturnLabelDialogFragment::class.java.simpleName)
        dismiss()
    }
}
