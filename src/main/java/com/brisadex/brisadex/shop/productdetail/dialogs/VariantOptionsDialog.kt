/*
 * Base bottom-sheet dialog for choosing variant options. Subclasses fill in setupContent, while
 * this class inflates the shared layout, reads two settings from options and styles the window.
 * options must be assigned before the view is created, because onCreateView reads it.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brisadex.brisadex.R
import app.ui.binding.DialogVariantOptionsBinding

abstract class VariantOptionsDialog : BottomSheetDialogFragment() {

    companion object {}

    lateinit var options: HashMap<String, Any>
    var openNewPdp: Boolean = false
        private set
    lateinit var trackingSrc: String
    lateinit var viewBinding: DialogVariantOptionsBinding

    abstract fun setupContent()

    override fun onCancel(dialog: DialogInterface) {
        this.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The no-frame style is set before super builds the dialog, which picks up the style when
        // it is created.
        setStyle(STYLE_NO_FRAME, 0)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_product_variant_selection, container, false)

        // A missing or wrongly typed entry falls back to an empty tracking source, or to false.
        trackingSrc = (options["variantOptionTracking"] as? String) ?: ""
        openNewPdp = options["variantOptionOpenNewPdp"] as? Boolean ?: false

        dialog?.window?.apply {
            val layoutParams = attributes
            setBackgroundDrawableResource(R.color.transparent_black)
            layoutParams?.apply {
                // Dims the content behind the sheet by 0.7. The flag is added to the existing
                // flags rather than replacing them.
                dimAmount = .7f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            attributes = layoutParams

            setWindowAnimations(R.style.StyleDownToUp)
            dialog?.setCanceledOnTouchOutside(true)

            isCancelable = true

            // setupContent runs only when a dialog window exists, after viewBinding is set.
            // Without a window, onCreateView returns null and setupContent is skipped.
            setupContent()
        } ?: return null

        return viewBinding.root
    }
}
