/*
 * Builds an alert over an open return-label bottom sheet that explains why a return failed and
 * offers to dismiss or get help. The text comes from the caller's message or, if none is given,
 * from a string chosen by error type; either button closes both the alert and the bottom sheet.
 */
package returnlabel2

import com.brisadex.brisadex.R
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.chat.TrackingFragment
import app.dialog.DimmedBottomSheetDialog

object ReturnLabelDialog {
    fun show(
        activity: FragmentActivity,
        returnLabelDialog: DimmedBottomSheetDialog,
        errorType: ReturnErrorType? = null,
        msg: String? = null
    ) {
        // A non-null msg takes precedence over errorType, and a null errorType is treated like
        // GENERAL, so calling with neither shows the return-book description.
        val message = msg ?: activity.getString(
            when (errorType) {
                ReturnErrorType.SERVER -> R.string.return_book_error_dialog_description_generic
                ReturnErrorType.GENERAL, null -> R.string.return_book_error_dialog_description_return_book
                ReturnErrorType.ORDER_LIMIT -> R.string.return_book_error_dialog_description_order_limit_reached
                ReturnErrorType.ORDER_CREATION_DATE -> R.string.return_book_error_dialog_description_order_creation_date
            }
        )
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.return_label_error_title))
            .setMessage(message)
            .setNegativeButton(activity.getString(R.string.shared_text_dismiss)) { dialog, _ ->
                onReturnDismiss(returnLabelDialog, dialog)
            }
            .setPositiveButton(activity.getString(R.string.return_tracking_help_cta)) { dialog, _ ->
                onHelpClicked(activity, returnLabelDialog, dialog)
            }
            .show()
    }

    private fun onReturnDismiss(
        returnLabelDialog: DimmedBottomSheetDialog, dialog: DialogInterface
    ) {
        // The bottom sheet is closed along with the alert, so neither remains on screen.
        returnLabelDialog.dismiss()
        dialog.dismiss()
    }

    private fun onHelpClicked(
        activity: FragmentActivity,
        returnLabelDialog: DimmedBottomSheetDialog,
        dialog: DialogInterface
    ) {
        // Shows the tracking fragment under its fixed tag, then closes the bottom sheet and the
        // alert.
        TrackingFragment.newInstance("helpButton")
            .show(activity.supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
        returnLabelDialog.dismiss()
        dialog.dismiss()
    }

    enum class ReturnErrorType(private val type: String) {
        SERVER("server"), GENERAL("general"), ORDER_LIMIT("order_limit"), ORDER_CREATION_DATE("order_creation_date")
    }
}
