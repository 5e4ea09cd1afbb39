package product.display

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.CareInstruction
import com.brisadex.repositories.repository.shop.product.MaterialCode
import com.brisadex.repositories.repository.shop.product.ProductLine

/**
 * Colours of the product lines, used for the brand label of tiles, the detail page and the image
 * zoom.
 */
object CareLabelResources {

    @ColorRes
    fun lineColor(line: ProductLine): Int = when (line) {
        ProductLine.Black -> R.color.boss_black
        ProductLine.Orange -> R.color.hb_orange
        ProductLine.Green -> R.color.boss_green
        ProductLine.Camel -> R.color.boss_camel
        ProductLine.HUGORed -> R.color.hugo_red
        ProductLine.HUGOBlue -> R.color.hugo_blue
        ProductLine.Baldessarini, ProductLine.BHB -> R.color.monochrome_hb_black
    }

    /** The caption of a material code: its label, else "<amount>% <material>". */
    fun materialText(code: MaterialCode, context: Context): String? =
        code.label ?: context.getString(R.string.pdp_material_composition, code.amount, code.material)

    /** The caption of a care instruction: its label, "" without one. */
    fun careInstructionText(code: CareInstruction, context: Context): String = code.label.orEmpty()

    /** The symbol of a care instruction (drawable "ic_care_<code>"), or null for a code without one. */
    fun careInstructionIcon(code: CareInstruction, context: Context): Drawable? =
        context.resources.getIdentifier("ic_care_" + code.code.lowercase(), "drawable", context.packageName)
            .takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}
