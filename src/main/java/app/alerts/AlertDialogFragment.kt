/*
 * Shows a remote alert as a dialog whose image, title, message and up to two action buttons are
 * each shown or hidden by whether the matching alert field is filled. The alert is read back from
 * the fragment arguments each time it is used. onCreate sets style and cancelability. onCreateView
 * owns the binding until onDestroyView clears it. onViewCreated fills the views and wires the
 * buttons to the click handlers, which either dismiss the dialog or open the action's target URI.
 */
package app.alerts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.main.AppDialogFragment
import app.ui.binding.ImageCardBinding2
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Action
import com.brisadex.repositories.config.RemoteAlert
import de.renrifen.mad.core.extensions.isGone

/**
 * Displays a [RemoteAlert] in a dialog.
 */
class AlertDialogFragment() : AppDialogFragment() {

    // The alert travels in the arguments, so a fragment that the system recreates keeps it.
    constructor(alert: RemoteAlert) : this() { arguments = bundleOf("alert" to alert) }
    /**
     * Each access reads and casts the argument again, so it throws if the fragment was built
     * without an alert.
     */
    private val alert get() = requireArguments().getSerializable("alert") as RemoteAlert

    /**
     * This is null outside the view lifecycle, which is why every use goes through a safe call.
     */
    private var binding: ImageCardBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the style and cancelability steps are skipped, so they run only on first
        // creation.
        if (savedInstanceState != null)
            return

        setStyle(STYLE_NORMAL, R.style.Theme_App_ProductTile)
        // Only an explicit false makes the dialog cancelable. A null blocking flag gives a dialog
        // that back or outside taps cannot close, yet the click handlers still dismiss it, because
        // they test blocking != true.
        isCancelable = alert.blocking == false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImageCardBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            this.ivTeaser.run {
                isGone = alert.imageUri.isNullOrEmpty()
                val imageUri = alert.imageUri
                setImageURI(imageUri, this@AlertDialogFragment)
            }
            tvTitle.run {
                isGone = alert.title.isNullOrEmpty()
            }
            tvTitle.text = alert.title
            tvMessage.run {
                isGone = alert.message.isNullOrEmpty()
            }
            tvMessage.movementMethod = ScrollingMovementMethod()
            tvMessage.text = alert.message
            // This label marks the actions list so the click listeners can pass it on. Only the
            // first two actions ever get buttons.
            alert.actions?.run actions@{
                binding?.run {
                    // An empty list hides both buttons and dividers, and the return leaves
                    // onViewCreated entirely, because run is inline.
                    if (isEmpty()) {
                        dividerHorizontal.isGone = true
                        dividerVertical.isGone = true
                        btOne.isGone = true
                        btTwo.isGone = true
                        return
                    }
                    this.btOne.run {
                        isGone = first().label.isNullOrEmpty()
                    }
                    this.btOne.text = first().label
                    this.btOne.setOnClickListener {
                        handlePrimaryClick(this@actions,this@AlertDialogFragment, it)
                    }
                    // With exactly one action, only btOne and the horizontal divider remain. With
                    // two or more, btTwo shows the second label.
                    if (size > 1) {
                        this.btTwo.text = get(1).label
                        btTwo.setOnClickListener {
                            handleSecondaryClick(this@actions,this@AlertDialogFragment, it)
                        }
                    } else {
                        dividerVertical.isGone = true
                        this.btTwo.isGone = true
                    }
                }
            } ?: run {
                binding?.run {
                    dividerHorizontal.isGone = true
                    dividerVertical.isGone = true
                    btOne.isGone = true
                    btTwo.isGone = true
                }
            }
        }
    }

    private fun openUri(uri: String?) {
        // A null or empty URI does nothing and leaves the dialog open.
        uri?.takeIf { it.isNotEmpty() }?.let {
            Intent(Intent.ACTION_VIEW).run {
                data = Uri.parse(it)
                startActivity(this)
            }
        }
    }

        private fun handlePrimaryClick(list: List<Action>, alertDialogFragment: AlertDialogFragment, view: View) {
            with(list) {
                // The dialog dismisses only when there is no target and the alert is not blocking.
                // For a blocking alert with an empty target, openUri does nothing, so the button
                // leaves the dialog open.
                if (first().targetUri.isNullOrEmpty() && alert.blocking != true) {
                    dismissAnimated(500)
                    return
                }
                openUri(first().targetUri)
            }
        }

        private fun handleSecondaryClick(list: List<Action>, alertDialogFragment: AlertDialogFragment, view: View) {
            with(list) {
                // Like the primary button, a null or empty target dismisses here.
                if (get(1).targetUri.isNullOrEmpty() && alert.blocking != true)
                    dismissAnimated(500)
                else
                    openUri(get(1).targetUri)
            }
        }
}
