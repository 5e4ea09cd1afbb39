package testing

import android.app.AlertDialog
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Lets the main looper run until a dialog other than [previous] shows (the consent banner loads its settings first). */
fun shownDialog(previous: AlertDialog? = null, seconds: Int = 10): AlertDialog {
    repeat(seconds * 50) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null && dialog !== previous && dialog.isShowing) return dialog
        Thread.sleep(20)
    }
    throw AssertionError("no dialog")
}

/** Taps one of the dialog's buttons (AlertDialog.BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL); gives the dialog. */
fun AlertDialog.tap(which: Int): AlertDialog {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return this
}
