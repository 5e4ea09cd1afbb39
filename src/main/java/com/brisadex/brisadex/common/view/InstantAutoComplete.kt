/*
 * An autocomplete field whose enoughToFilter always returns true, so filtering runs at any text
 * length, including empty input.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class InstantAutoComplete: MaterialAutoCompleteTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun enoughToFilter(): Boolean {
        return true
    }
}
