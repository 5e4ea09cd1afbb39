/*
 * Shows a short-lived result dialog after an item is added to the basket or wishlist, or after a
 * notification change. newInstance stores the type and an optional message in the arguments, and
 * onCreate copies them into fields. onViewCreated then picks the icon, the text and the button
 * action from the type, lets a given message replace the text, and starts a two-second
 * auto-dismiss. Button taps publish a fragment result under "snackbarAddToBasketResultListener"
 * for a listener outside this dialog, and onDestroy cancels the pending dismiss.
 */
package com.brisadex.brisadex.shop.productdetail

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.brisadex.brisadex.R
import app.ui.binding.DialogAddToBasketResultBinding

class AddToBasketResultDialog : DialogFragment() {

    companion object Factory {
        /**
         * A null message is still written to the bundle, so onCreate leaves the field null and the
         * type's default text stays.
         */
        fun newInstance(type: String, message: String? = null): AddToBasketResultDialog {
            val dialog = AddToBasketResultDialog()
            val args = Bundle()
            args.putString("typeKey", type)
            args.putString("messageKey", message)
            dialog.arguments = args
            return dialog
        }
    }

    private var binding: DialogAddToBasketResultBinding? = null

    private var type: String? = null
    private var message: String? = null

    /**
     * The no-argument Handler posts to the looper of the thread that creates this fragment.
     */
    private val handler = Handler()

    // Closes the dialog automatically after two seconds
    private fun scheduleDismiss() {
        handler.postDelayed(
            { dismissDialog()},
            2000
        )
    }

    private fun dismissDialog() {
        // Allowing state loss keeps the delayed dismiss from throwing when it runs after the host
        // has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onGoToBasketClick(view: View?) {
        // The dialog does not close itself here; it stays open until the scheduled auto-dismiss or
        // a cancel.
        val bundle = bundleOf(Pair("snackbarAddToBasketResultAction", "snackbarAddToBasketResultActionGoToBasket"))
        setFragmentResult("snackbarAddToBasketResultListener", bundle)
    }

    private fun onGoToWishlistClick(view: View?) {
        val bundle = bundleOf(Pair("snackbarAddToBasketResultAction", "snackbarAddToBasketResultActionGoToWishlist"))
        setFragmentResult("snackbarAddToBasketResultListener", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("typeKey")?.let { this.type = it }
        arguments?.getString("messageKey")?.let { this.message = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_snackbar_add_to_basket, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every pending callback stops the two-second dismiss from running against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, so the transparent background and the
        // 0.25 dim are applied here.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val params = window?.attributes
            window?.setBackgroundDrawableResource(R.color.transparent)
            params?.dimAmount = 0.25f
            if (params != null) {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            window?.attributes = params
            setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or unrecognised type matches no branch, so the layout's defaults stay and the
        // button gets no listener.
        when (type) {
            "WISHLIST" -> {
                binding?.message?.text = context?.getText(R.string.to_wish_list)
                binding?.icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_wish))
                binding?.button?.setOnClickListener { onGoToWishlistClick(it) }
            }
            "BASKET" -> {
                binding?.message?.text = context?.getText(R.string.to_basket)
                binding?.icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bag))
                binding?.button?.setOnClickListener { onGoToBasketClick(it) }
            }
            "NOTIFICATION_REMOVE", "NOTIFICATION_ADD" -> {
                // Falls back to a literal "OK" when the fragment has no context.
                val text = context?.getString(R.string.ok) ?: "OK"
                binding?.button?.text = text
                binding?.icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_tiffany))
            }
        }

        // Runs after the type branch, so type "BASKET" with message "x" shows "x" instead of the
        // basket text.
        message?.let { binding?.message?.text = it }
        scheduleDismiss()
    }
}
