package app.ui.util

import android.graphics.Color
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.common.TextAppearance
import de.renrifen.mad.core.text.SpannableBuilder

/**
 * String color hex value.
 */
typealias ColorHex = String

/**
 * FontRes of this [TextAppearance]
 */
val TextAppearance.fontRes: Int? @FontRes get() = this.style.styleToFontRes()

/**
 * Light and normal share the regular font. A null or unknown style yields null, so no font is
 * applied.
 */
@FontRes
private fun String?.styleToFontRes(): Int? = when (this) {
    "extraBold" -> R.font.brisadex_concert_sans_extra_bold
    "bold" -> R.font.brisadex_concert_sans_bold
    "medium" -> R.font.brisadex_concert_sans_medium
    "light" -> R.font.brisadex_concert_sans_regular
    "normal" -> R.font.brisadex_concert_sans_regular
    else -> null
}

/**
 * Apply [TextAppearance] values on top of this TextView. Applies the following:
 * - size
 * - decoration
 * - colors
 * - line height
 * - font
 *
 * The [styleRes] is applied first, before configuring values.
 *
 * @param styleRes a style resource to apply first, before adding possible overrides
 * @param appearance the values to apply, or null to only apply the style
 */
fun TextView.applyTextAppearance(
    @StyleRes styleRes: Int,
    appearance: TextAppearance?
) {
    // This runs first, so the appearance values below override the style.
    TextViewCompat.setTextAppearance(this, styleRes) // Pre-configure the view based on a style

    appearance?.color?.let {
        // If the color cannot be parsed, use fallback
        try {
            setTextColor(it.parseColor())
        } catch (ex: IllegalArgumentException) {
            // An unparseable color falls back to the default font color instead of keeping the
            // style's color.
            setTextColor(ResourcesCompat.getColor(resources, R.color.font_default, null))
        }
    }

    // Size is given in sp
    appearance?.size?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }

    // Set a custom line spacing if necessary, in case the lineHeight is provided
    appearance?.lineHeight?.let {
        // textSize is in px, and dividing by density gives dp, which equals sp only at font scale
        // 1. Example: lineHeight 24 on 20sp text gives 1.2.
        var lineSpacingMultiplier = it.toFloat() / (this.textSize / context.resources.displayMetrics.density)
        // The negated comparison also turns NaN into 1, so spacing is never reduced below the
        // font's own.
        if (!(lineSpacingMultiplier >= 1.0f)) {
            lineSpacingMultiplier = 1.0f
        }

        setLineSpacing(0.0f, lineSpacingMultiplier)
    }

    if (appearance?.underlined == true) {
        // The underline covers only the text present now. Text set later replaces this span.
        text = SpannableBuilder().append(text.toString(), UnderlineSpan()).build()
    }

    appearance?.fontRes?.let { ResourcesCompat.getFont(context, it) }

    appearance?.typefaceRes?.let { typeface = ResourcesCompat.getFont(context, it) }
}

/**
 * Font resource used as typeface for this [TextAppearance]
 */
@get:FontRes
val TextAppearance.typefaceRes: Int?
    get() = style.styleToFontRes()

/**
 * Parse a color hex value and return the color value as [Int], if possible. A leading "#" is
 * added when missing.
 *
 * Accepts 6 (RGB) or 8 (RGBA) hex digits; anything else throws [IllegalArgumentException].
 */
fun ColorHex.parseColor(): Int {
    // clean strips every "#" and is used for the length check, while cleaned only adds a leading
    // "#" when one is missing.
    val clean = replace("#", "")
    val cleaned = if (startsWith("#")) this else "#$this"

    return when (clean.length) {
        6 -> Color.parseColor(cleaned)
        8 -> {
            val r = clean.substring(0, 2)
            val g = clean.substring(2, 4)
            val b = clean.substring(4, 6)
            val a = clean.substring(6, 8)

            // Input is RRGGBBAA but parseColor expects AARRGGBB, so alpha moves to the front.
            // Example: FF000080 becomes #80FF0000, half-transparent red.
            Color.parseColor("#$a$r$g$b")
        }
        else -> throw IllegalArgumentException("Unknown color")
    }
}
