/*
 * Reads a font name from a styled attribute and, outside the layout editor, applies it to the
 * TextView while keeping its current style. A name containing a dot is loaded as an asset file;
 * any other is treated as a family name.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import calendar.CalendarFormatter

object FontLoader {

    /**
     * Applies a custom font to the given TextView if a valid font name is provided in the XML attributes.
     */
    fun applyCustomFont(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        customViewResId: IntArray,
        index: Int
    ) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, customViewResId, 0, 0)
        val fontName = try {
            typedArray.getString(index)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the string throws.
            typedArray.recycle()
        }

        if (!textView.isInEditMode && !TextUtils.isEmpty(fontName)) {
            try {
                // The lowercased name is only used for the dot check; the original name is what
                // gets loaded, so asset paths keep their case.
                val typeface = fontName!!.lowercase(CalendarFormatter.getLocale(context))
                    .let { name ->
                        if (name.contains(".")) {
                            Typeface.createFromAsset(context.assets, fontName)
                        } else {
                            Typeface.create(fontName, textView.typeface.style)
                        }
                    }
                textView.setTypeface(typeface, textView.typeface.style)
            } catch (e: Exception) {
                // On failure, keep the default font
            }
        }
    }
}
