/*
 * Builds and shows alert dialogs in the app's alert theme, either with text and a click handler
 * from the caller or with a title and message chosen from an ErrorReason. showApiError takes the
 * reason out of an ApiError and passes it to showErrorReason, which looks up both strings through
 * the two mapping functions. A null error or null reason falls through to the generic title and
 * message.
 */
package app.alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.network.error.ErrorReason

object ErrorDialogs {

    /**
     * Maps each known reason to its message string. LOGIN_ALREADY_IN_USE and
     * CUSTOMER_ALREADY_REGISTERED share the duplicate-username message, and null or any unlisted
     * reason gets the generic message.
     */
    private fun getMessageResId(reason: ErrorReason?): Int {
        return when (reason) {
            ErrorReason.AUTHENTICATION_FAILED -> R.string.error_failed_login_credentials
            ErrorReason.CLICK_AND_COLLECT_ADDRESS_FAILED -> R.string.error_click_and_collect_address_failed
            ErrorReason.NO_STORES_WITH_PRODUCT -> R.string.error_click_and_collect_no_stores_with_products
            ErrorReason.PRODUCT_ITEM_NOT_AVAILABLE -> R.string.item_availability_error
            ErrorReason.LOGIN_ALREADY_IN_USE -> R.string.create_account_error_duplicate_username
            ErrorReason.CUSTOMER_ALREADY_REGISTERED -> R.string.create_account_error_duplicate_username
            ErrorReason.REGISTRATION_ADDRESS_LINE_1_EMPTY -> R.string.error_address_line_1_empty
            ErrorReason.REGISTRATION_ADDRESS_CITY_EMPTY -> R.string.error_address_city_empty
            ErrorReason.REGISTRATION_ADDRESS_STATE_EMPTY -> R.string.error_address_state_empty
            ErrorReason.REGISTRATION_ADDRESS_ZIP_EMPTY -> R.string.error_address_zip_empty
            ErrorReason.FEATURE_NOT_AVAILABLE -> R.string.error_click_and_collect_not_enabled
            else -> R.string.error_dialog_generic_message
        }
    }

    /**
     * Only three reasons have their own title, so REGISTRATION_ADDRESS_ZIP_EMPTY, for example,
     * shows its specific message under the generic title.
     */
    private fun getTitleResId(reason: ErrorReason?): Int {
        return when (reason) {
            ErrorReason.AUTHENTICATION_FAILED -> R.string.error_login_dialog_title
            ErrorReason.CLICK_AND_COLLECT_ADDRESS_FAILED -> R.string.error_click_and_collect_title
            ErrorReason.NO_STORES_WITH_PRODUCT -> R.string.error_click_and_collect_no_stores_title
            else -> R.string.error_dialog_generic_title
        }
    }

    /**
     * Does nothing, because the dialog dismisses itself when the positive button is pressed.
     */
    private fun onDefaultClick(di: DialogInterface, i: Int) {}

    /**
     * Only creates the dialog with generic text, so the caller must show it.
     */
    fun buildOkDialog(context: Context): AlertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        .setTitle(R.string.error_dialog_generic_title)
        .setMessage(R.string.error_dialog_generic_message)
        .setPositiveButton(R.string.ok) { di, i -> onDefaultClick(di, i) }
        .create()

    fun showDialog(context: Context, title: String, message: String, onClickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, onClickListener)
            .show()
    }

    /**
     * Same as showDialog, but the caller supplies the button text instead of OK.
     */
    fun showDialogWithButton(context: Context, title: String, message: String, buttonText: String, onClickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText, onClickListener)
            .show()
    }

    fun showApiError(context: Context, apiError: ApiError?) {
        showErrorReason(context, apiError?.reason)
    }

    /**
     * A null listener on the OK button still closes the dialog.
     */
    fun showErrorReason(context: Context, reason: ErrorReason?) {
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(context.getString(getTitleResId(reason)))
            .setMessage(context.getString(getMessageResId(reason)))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
