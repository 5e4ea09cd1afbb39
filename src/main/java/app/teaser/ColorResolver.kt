package app.teaser

import android.content.Context
import brand.Brand
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

/**
 * Handles selected/default color resolution for theme-aware views.
 *
 * Resolution order:
 * 1. colorOverride (if provided)
 * 2. selected state (if selected == true)
 * 3. theme/default color (fallback)
 */
abstract class ColorResolver(val context: Context) {

    companion object {
        // Color resource ids per brand
        fun brandColorRes(brand: Brand?): Int = when (brand) {
            Brand.BOSS, Brand.BOSS_BLACK -> R.color.black
            Brand.HUGO, Brand.HUGO_RED -> R.color.hugo_red
            Brand.HUGO_BLUE -> R.color.hugo_blue
            Brand.CAMEL, Brand.BOSS_CAMEL -> R.color.boss_camel
            Brand.BOSS_ORANGE -> R.color.hb_orange
            Brand.BOSS_GREEN -> R.color.boss_green
            else -> R.color.black
        }
    }

    /**
     * Returns the override color if set, otherwise the default theme color.
     */
    open fun colorOrDefault(colorOverride: Int?): Int {
        // An override is returned unchanged, without going through ContextCompat.getColor like the default.
        return colorOverride?.let { it } ?: ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Returns the theme color if selected flag is true, otherwise a fixed unselected color; brand is not used.
     */
    open fun colorForState(selected: Boolean?, brand: Brand?): Int {
        // Only true counts as selected; null and false both take the unselected branch. The same
        // holds for every selected parameter here.
        return ContextCompat.getColor(context, if (selected == true) R.color.white else R.color.black)
    }

    /**
     * Returns colorOverride if set, otherwise the theme color if selected, otherwise the brand color.
     */
    open fun resolveColor(selected: Boolean?, brand: Brand?, colorOverride: Int?): Int {
        // Priority 1: Explicit color override always wins
        colorOverride?.let { return it }

        // Priority 2: Selected state
        if (selected == true) {
            return ContextCompat.getColor(context, R.color.white)
        }

        // Priority 3: Brand color
        return ContextCompat.getColor(context, brandColorRes(brand))
    }

    /**
     * Returns brand color if not selected, otherwise the theme color.
     */
    open fun colorForBrand(selected: Boolean?, brand: Brand?): Int {
        if (selected == true) return ContextCompat.getColor(context, R.color.white)
        return ContextCompat.getColor(context, brandColorRes(brand))
    }

    /**
     * Returns inverse: brand color if selected, otherwise the theme color.
     */
    open fun colorForInverse(selected: Boolean?, brand: Brand?): Int {
        // This is the reverse of colorForBrand: selected gets the brand color.
        if (selected == true) return ContextCompat.getColor(context, brandColorRes(brand))
        return ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Returns the theme color if selected, otherwise the brand color.
     */
    open fun colorForFallbackBrand(selected: Boolean?, brand: Brand?): Int {
        // Same result as colorForBrand.
        if (selected == true) return ContextCompat.getColor(context, R.color.white)
        return ContextCompat.getColor(context, brandColorRes(brand))
    }

    /**
     * Returns override color if set, otherwise resolves using resolveColor.
     */
    open fun resolveColorWithOverride(selected: Boolean?, brand: Brand?, colorOverride: Int?): Int {
        // This only delegates, so subclasses that override resolveColor change this result too.
        // DarkColorResolver therefore ignores the override here as well.
        return resolveColor(selected, brand, colorOverride)
    }

    /**
     * Checks if colorOverride is present.
     */
    open fun hasColorOverride(colorOverride: Int?): Boolean {
        // NoneColorResolver always answers false.
        return colorOverride != null
    }

}
