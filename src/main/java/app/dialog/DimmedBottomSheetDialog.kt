/*
 * Bottom sheet base class that opens without a frame, cancels on outside taps and back, and dims
 * the screen behind it with its own animation and background once the view exists.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brisadex.brisadex.R

abstract class DimmedBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the no-frame
        // style would not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            isCancelable = true
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.DialogAnimation)
                window.setBackgroundDrawableResource(R.color.primary_bg_primary)
                val layoutParams = window.attributes
                // dim level
                layoutParams.dimAmount = 0.7f
                // OR keeps the flags already set, and dimAmount has no effect unless
                // FLAG_DIM_BEHIND is on.
                layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                // The changed attributes take effect only once they are assigned back to the
                // window.
                window.attributes = layoutParams
            }
        }
    }
}
