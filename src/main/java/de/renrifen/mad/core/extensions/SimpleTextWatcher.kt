package de.renrifen.mad.core.extensions

import android.text.Editable
import android.text.TextWatcher

/**
 * No-op base, so subclasses override only the text callbacks they need.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {}
}
