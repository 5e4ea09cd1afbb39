package app.cart.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import checkout3.FieldSection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.ceil

/**
 * Builds the address fields of a checkout address form into its container: one row per
 * [FieldSection], each field an input as wide as its label and a share of the row's rest by its
 * weight (a line of its own where the labels would not fit side by side), two-way bound to the
 * field's data and showing its error text; typing into a field calls [onEdited] (e.g. to drop a
 * chosen saved address).
 */
class AddressListAdapter {

    fun inflateFields(
        sections: List<FieldSection>,
        container: ViewGroup?,
        viewModel: Any?,
        context: Context,
        inflater: LayoutInflater,
        owner: LifecycleOwner,
        onEdited: (() -> Unit)? = null
    ) {
        container ?: return
        container.removeAllViews()
        sections.forEach { section ->
            // the fields share a line where their labels fit, the width left over shared by their
            // weights; else a field goes to a line of its own
            val row = FlexboxLayout(context).apply {
                flexWrap = FlexWrap.WRAP
                // a gap between two fields of a line, so that their boxes read as two
                val gap = (8 * context.resources.displayMetrics.density).toInt()
                setDividerDrawableVertical(GradientDrawable().apply { setSize(gap, 0) })
                setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            }
            section.fields.forEach { field ->
                val layout = TextInputLayout(context).apply { hint = field.hint }
                // made in the input layout's theme, as an input written inside it in a layout file is:
                // its box leaves room for the label
                val input = TextInputEditText(layout.context).apply {
                    inputType = field.inputType
                    field.autoFillHint?.let { setAutofillHints(it) }
                    setText(field.data?.value)
                }
                layout.addView(input)
                row.addView(layout, FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    flexGrow = field.weight
                    minWidth = ceil(input.paint.measureText(field.hint)).toInt() + input.paddingStart + input.paddingEnd
                })
                field.data?.observe(owner) { value ->
                    if (input.text?.toString().orEmpty() != value.orEmpty()) input.setText(value)
                }
                field.errorText?.observe(owner) { layout.error = it }
                field.inputEnabled.observe(owner) { input.isEnabled = it != false }
                field.hintAnimationEnabled.observe(owner) { layout.isHintAnimationEnabled = it != false }
                input.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString()
                        if (field.data?.value.orEmpty() != text.orEmpty()) {
                            field.data?.value = text
                            if (input.hasFocus()) onEdited?.invoke()
                        }
                    }
                })
            }
            container.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** The delivery address form's call form of [inflateFields]. */
    fun setup(sections: List<FieldSection>, container: ViewGroup?, viewModel: Any?, context: Context, inflater: LayoutInflater,
              owner: LifecycleOwner, onEdited: () -> Unit) =
        inflateFields(sections, container, viewModel, context, inflater, owner, onEdited)
}
