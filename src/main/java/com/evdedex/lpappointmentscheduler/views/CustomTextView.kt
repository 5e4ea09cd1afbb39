/*
 * Text view that passes its XML attributes to FontLoader with styleable B and index B_C, so the
 * typeface can be chosen in layout XML.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import app.font.FontLoader

class CustomTextView : AppCompatTextView {
    /**
     * With no AttributeSet there is nothing to read, so this constructor skips the font step
     * entirely.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        FontLoader.applyCustomFont(
            this,
            context,
            attrs,
            R.styleable.B,
            R.styleable.B_C
        )
    }
}
