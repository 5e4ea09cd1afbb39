@file:JvmName("CareLabelResources")

package product.display

import com.brisadex.brisadex.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.brisadex.repositories.repository.shop.product.CareInstruction
import com.brisadex.repositories.repository.shop.product.MaterialCode
import com.brisadex.repositories.repository.shop.product.ProductLine
import de.renrifen.mad.core.extensions.fromResource
import de.renrifen.mad.core.extensions.loadDrawable

// Label-specific drawables, colors, and text extraction for care-instruction / product-line metadata.

@DrawableRes
fun ProductLine.lineIcon(): Int = when (this) {
    // Every ProductLine is listed without an else, so adding a value makes this when fail to
    // compile until it is mapped here and in lineColor.
    ProductLine.Black -> R.drawable.boss_symbol_black_not_female
    ProductLine.Green -> R.drawable.boss_symbol_green
    ProductLine.Camel -> R.drawable.boss_symbol_camel
    ProductLine.Orange -> R.drawable.boss_symbol_orange
    ProductLine.HUGOBlue -> R.drawable.hugo_symbol_hugo_blue
    ProductLine.HUGORed -> R.drawable.hugo_symbol_color

    // Baldessarini and BHB reuse the BOSS black symbol.
    ProductLine.Baldessarini,
    ProductLine.BHB,
    -> R.drawable.boss_symbol_black_not_female
}

@ColorRes
fun ProductLine.lineColor(): Int = when (this) {
    ProductLine.Black -> R.color.monochrome_hb_black
    ProductLine.Green -> R.color.boss_green
    ProductLine.Camel -> R.color.boss_camel
    ProductLine.Orange -> R.color.hb_orange
    ProductLine.HUGOBlue -> R.color.hugo_blue
    ProductLine.HUGORed -> R.color.hugo_red

    // Baldessarini and BHB share the black colour, matching their symbol.
    ProductLine.Baldessarini,
    ProductLine.BHB,
    -> R.color.monochrome_hb_black
}

/**
 * Resolves a [MaterialCode] into a localized display string, e.g. "Oberstoff: 60% Wolle".
 * Returns null if the part or material key is not found in string resources.
 *
 * @param context Android context used for the string lookup.
 * @param withoutPartCode When true, the part name is left out.
 */
fun MaterialCode.materialText(context: Context, withoutPartCode: Boolean = false): String? {
    // The resource is looked up by name, so the part and material codes must match resource names
    // exactly; an unknown code yields null.
    val part = "part_code_${this.part}".fromResource(context)
    val material = "material_code_${this.material}".fromResource(context)
    // If either lookup fails, the whole line is dropped rather than showing a raw code.
    if (part == null || material == null) return null
    // Example: amount 60 gives "<part>: 60% <material>", or "60% <material>" when withoutPartCode
    // is true.
    return if (!withoutPartCode) "$part: $amount% $material" else "$amount% $material"
}

/**
 * Resolves a [CareInstruction] into its localized display text.
 * Looks up string resource `care_instructions_code_{code}`.
 * Returns an empty string if no matching string resource is found.
 */
fun CareInstruction.careInstructionText(context: Context): String = "care_instructions_code_$code".fromResource(context) ?: ""

/**
 * Resolves a [CareInstruction] into a drawable.
 * Looks up drawable `ic_careinstruction_{code}` by code (e.g. "ci1" → "ic_careinstruction_ci1").
 * Returns blank drawable if no icon found.
 */
fun CareInstruction.careInstructionIcon(context: Context): Drawable = context.loadDrawable("ic_careinstruction_$code")
    ?: context.resources.getDrawable(R.drawable.ic_item_blank, null)
