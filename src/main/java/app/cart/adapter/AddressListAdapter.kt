package app.cart.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import checkout3.FieldSection
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Builds the address fields of a checkout address form into its container: one row per
 * [FieldSection], each field an input taking its weight of the row, two-way bound to the field's
 * data and showing its error text; typing into a field calls [onEdited] (e.g. to drop a chosen
 * saved address).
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
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            section.fields.forEach { field ->
                val input = TextInputEditText(context).apply {
                    inputType = field.inputType
                    field.autoFillHint?.let { setAutofillHints(it) }
                    setText(field.data?.value)
                }
                val layout = TextInputLayout(context).apply {
                    hint = field.hint
                    addView(input)
                }
                row.addView(layout, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, field.weight))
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
