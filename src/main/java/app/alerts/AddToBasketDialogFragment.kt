/*
 * Shows a dialog after an item is added to the basket, offering to go to the basket, keep shopping
 * or close. Each button dismisses the dialog and sends a tracking event with the item id, page
 * category and source read back from the arguments. Only the go-to-basket button also posts a
 * fragment result, so a listener registered under that key can act on it. The binding is created
 * in onCreateView and cleared in onDestroy, and the window is dimmed and recolored in onStart.
 */
package app.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.R
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.analytics4.PageType
import app.tracking.AnalyticsTracker
import app.ui.binding.AddToBasketDialogBinding
import view.helpers.setAccessibilityFocusable

class AddToBasketDialogFragment() : DialogFragment() {

    // The values travel in the arguments, so a fragment that the system recreates keeps them.
    constructor(itemId: String, pageCategory: PageType, source: String?) : this() {
        arguments = bundleOf("itemId" to itemId, "pageCategory" to pageCategory, "source" to source)
    }
    /**
     * These are read on each access, so they throw if the fragment was built through the
     * no-argument constructor without arguments, and itemId also throws when its key is missing.
     */
    private val itemId get() = requireArguments().getString("itemId")!!
    private val pageCategory get() = requireArguments().getSerializable("pageCategory") as PageType
    private val source get() = requireArguments().getString("source")

    private var binding: AddToBasketDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_basket, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            val attributes = window?.attributes
            window?.setBackgroundDrawableResource(R.color.colorPrimary)
            attributes?.apply {
                dimAmount = 0.25f
                // Or-ing keeps any flags already set on the window while adding the dim, and the
                // changed attributes only take effect once they are written back below.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            window?.attributes = attributes
            isCancelable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.goToBasketButton?.setOnClickListener {
            onGoToBasketClick()
        }
        binding?.keepShoppingButton?.setAccessibilityFocusable(true)
        binding?.keepShoppingButton?.setOnClickListener { onKeepShoppingClick() }
        binding?.closeButton?.setOnClickListener { onCloseClick() }
    }

    private fun onGoToBasketClick() {
        dismissAllowingStateLoss()
        // Listeners for this key receive the go-to-basket action, while the keep-shopping and
        // close paths post no result.
        setFragmentResult(
            "snackbarAddToBasketResultListener",
            bundleOf(
                "snackbarAddToBasketResultAction" to "snackbarAddToBasketResultActionGoToBasket"
            )
        )
        AnalyticsTracker.ProductEvents.trackSnackbarGoToBasket(pageCategory, itemId, source)
    }

    private fun onKeepShoppingClick() {
        dismissAllowingStateLoss()
        AnalyticsTracker.ProductEvents.trackSnackbarContinueShopping(pageCategory, itemId, source)
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
        AnalyticsTracker.ProductEvents.trackSnackbarClose(pageCategory, itemId, source)
    }

    companion object
}
