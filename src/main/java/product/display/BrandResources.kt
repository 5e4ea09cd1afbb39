/*
 * Maps each ProductBrand to Android color and drawable resource ids through `when` branches, and
 * any brand not listed falls into an else branch. Most functions only return resource ids for the
 * caller to resolve. brandTextColor also reads the gender setting from RepositoryLocator on every
 * call, so its BOSS result can change between calls. brandLogo resolves real drawables against the
 * given Context and tints them.
 */
@file:JvmName("BrandResources")

package product.display

import com.brisadex.brisadex.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.shop.product.ProductBrand

// Brand-specific color, icon, and logo resources.

@ColorRes
fun ProductBrand.brandColor(): Int = when (this) {
    // Any brand not named here gets the same red as HUGO.
    ProductBrand.HUGO -> R.color.hugo_red
    ProductBrand.BOSS -> R.color.boss_black
    ProductBrand.BOSS_ORANGE -> R.color.hb_orange
    ProductBrand.BOSS_GREEN -> R.color.boss_green
    else -> R.color.hugo_red
}

/**
 * Unlisted brands share the BOSS symbol used for BOSS itself.
 */
@DrawableRes
fun ProductBrand.brandIcon(): Int = when (this) {
    ProductBrand.HUGO -> R.drawable.hugo_symbol_color
    ProductBrand.BOSS -> R.drawable.boss_symbol_black_not_female
    ProductBrand.BOSS_ORANGE -> R.drawable.brand_boss_orange
    ProductBrand.BOSS_GREEN -> R.drawable.brand_boss_green
    else -> R.drawable.boss_symbol_black_not_female
}

@ColorRes
fun ProductBrand.brandTextColor(): Int = when (this) {
    ProductBrand.HUGO -> R.color.monochrome_white
    // The setting is read at call time and not cached, so a changed gender shows up on the next
    // call.
    ProductBrand.BOSS ->
        if (RepositoryLocator.settingsRepository.getGender() == Gender.FEMALE) {
            R.color.brand_text_boss_female
        } else {
            R.color.brand_text_boss
        }
    else -> R.color.brand_text_default
}

@ColorRes
fun ProductBrand.brandAccentColor(): Int = when (this) {
    ProductBrand.HUGO -> R.color.monochrome_hb_black
    ProductBrand.BOSS -> R.color.hb_blue
    else -> R.color.monochrome_hb_black
}

/**
 * Returns the brand logo drawable, mutated and tinted.
 *
 * For brands without a logo, returns the tinted small symbol if [includeFallback] is true, else null.
 */
fun ProductBrand.brandLogo(context: Context, includeFallback: Boolean = false): Drawable? = when (this) {
    ProductBrand.HUGO -> {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. A null from getDrawable skips tinting and
        // returns null.
        ContextCompat.getDrawable(context, R.drawable.hugo_logo_new)?.mutate()?.also {
            it.setTint(ContextCompat.getColor(context, R.color.monochrome_hb_black))
        }
    }
    ProductBrand.BOSS -> {
        ContextCompat.getDrawable(context, R.drawable.boss_logo_alt)?.mutate()?.also {
            it.setTint(ContextCompat.getColor(context, R.color.hb_blue))
        }
    }
    else -> {
        // No dedicated logo — fall back to the small symbol when requested
        if (includeFallback) {
            ContextCompat.getDrawable(context, R.drawable.small_boss_symbol)?.mutate()?.also {
                it.setTint(ContextCompat.getColor(context, R.color.monochrome_hb_black))
            }
        } else {
            // Callers must handle null for every brand other than HUGO and BOSS unless they pass
            // includeFallback = true.
            null
        }
    }
}
