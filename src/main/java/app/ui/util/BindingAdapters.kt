package app.ui.util

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import com.brisadex.brisadex.common.view.HBButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's data-binding adapters: the form bindings call them from executeBindings with the view
 * model's current values.
 */
object BindingAdapters {

    @JvmStatic
    fun setLoading(button: HBButton, loading: Boolean?) {
        button.loading = loading == true
    }

    /** A null or empty text clears the error. */
    @JvmStatic
    fun setError(layout: TextInputLayout, error: String?) {
        layout.error = error?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setButtonTint(button: CompoundButton, tint: ColorStateList?) {
        CompoundButtonCompat.setButtonTintList(button, tint)
    }

    /** Highlighting uses the activated state, which the view's color state lists style. */
    @JvmStatic
    fun setHighlighted(view: TextView, highlighted: Boolean?) {
        view.isActivated = highlighted == true
    }

    /** An invalid check box is marked (activated) only once errors are to be shown. */
    @JvmStatic
    fun setValidationError(button: CompoundButton, invalid: Boolean, showErrors: Boolean) {
        button.isActivated = invalid && showErrors
    }
}
