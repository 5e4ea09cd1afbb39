package de.renrifen.mad.core.extensions

import android.text.Editable
import android.widget.TextView

/**
 * Adds an [onTextChanged] listener to a [TextView]'s [editableText] and invoke this function
 * whenever the text is changed.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun TextView.doOnTextChanged(crossinline onTextChanged: (String?) -> Unit) = addTextChangedListener(object : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // Reads the view's editableText, which is null when the text is not an Editable, so the
        // callback may get null.
        onTextChanged(editableText?.toString())
    }
})
