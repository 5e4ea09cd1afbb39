package com.solraren.android.sdk

/** Dismisses the overlay dialog, then invokes [onDismiss]. */
internal class DismissAndNotify(
    private val dialog: OverlayDialog,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Dismissed first, so onDismiss runs after the dialog is closed.
        dialog.alertDialog.dismiss()
        onDismiss()
    }
}
