/*
 * Shows a non-cancelable dialog with an optional title and message, which newInstance passes in
 * through the arguments, and hides each text view when its string is empty. After the first layout
 * it shifts the content container vertically, using the visible window frame and the display's
 * real height.
 */
package app.alerts

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProgressFooterBinding
import de.renrifen.mad.core.extensions.doOnLayout
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.fragment.BaseDialogFragment

class MessageDialogFragment : BaseDialogFragment() {

    private var binding: ProgressFooterBinding? = null

    /**
     * For example, with a 2000 px display, a 1000 px root and a 100 px top inset, the container
     * moves down (2000-1000-100)/4 = 225 px. If the root exactly fills the space below the inset,
     * it moves up by half the inset instead.
     */
    private fun adjustTranslationY(view: View) {
        val binding = binding ?: return
        activity?.windowManager?.defaultDisplay?.let { display ->
            val rect = Rect().apply {
                view.getWindowVisibleDisplayFrame(this)
            }
            val realSize = Point().apply {
                display.getRealSize(this)
            }
            binding.container.translationY = if (realSize.y - binding.root.height - rect.top == 0) {
                (-rect.top).toFloat() / 2
            } else {
                (realSize.y - binding.root.height - rect.top).toFloat() / 4
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style and cancelability are only applied on first creation
        if (savedInstanceState != null) {
            return
        }
        setStyle(STYLE_NORMAL, R.style.MessageDialogTheme)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.message_dialog_content, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogTitle = arguments?.getString("dialogTitle")
        val dialogMessage = arguments?.getString("dialogMessage")

        binding?.subtitleText?.text = dialogTitle
        // setGone is passed true only for an empty string, so a null title, meaning the key was
        // absent, passes false, the same as a non-empty one.
        binding?.subtitleText?.setGone(dialogTitle?.isEmpty() == true)

        binding?.titleText?.text = dialogMessage
        binding?.titleText?.setGone(dialogMessage?.isEmpty() == true)

        view.doOnLayout { adjustTranslationY(view) }
    }

    companion object {
        fun newInstance(dialogTitle: String?, dialogMessage: String?): MessageDialogFragment {
            val args = Bundle().apply {
                // A null value leaves its key out of the bundle, and the view later reads that key
                // back as null.
                dialogTitle?.let { putString("dialogTitle", it) }
                dialogMessage?.let { putString("dialogMessage", it) }
            }
            return MessageDialogFragment().apply {
                arguments = args
            }
        }
    }
}
