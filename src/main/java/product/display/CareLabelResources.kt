package product.display

import androidx.annotation.ColorRes
import com.brisadex.brisadex.R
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
}
