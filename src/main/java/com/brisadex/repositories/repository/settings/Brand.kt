/*
 * Enumerates the selectable brands, each with its ids, a display title and the names of its colour
 * and logo resources held as plain strings. The companion turns those names into colours, tint
 * lists and drawables by looking them up in the app package at runtime. It also maps a stored id
 * or title back to an entry, falling back to ALL_BRANDS.
 */
package com.brisadex.repositories.repository.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

enum class Brand(
    val id: String,
    val weldeVexId: String,
    val trackingId: String,
    val title: String,
    val logo: String?,
    val brandColor: String,
    val backgroundColor: String,
    val offColor: String,
    val textColor: String,
    val arrowColor: String,
    val lightSystemBars: Boolean
) {
    HUGO(
        "hugo",
        "hugo",
        "hugo",
        "HUGO",
        "ic_brand_hugo_12dp_white",
        "brand_hugo_red",
        "two_brand_hugo",
        "two_brand_hugo_off_color",
        "two_brand_hugo_text_icons",
        "two_brand_hugo_arrow",
        false
    ),
    BOSS(
        "boss",
        "boss",
        "boss",
        "BOSS",
        "ic_brand_boss_12dp",
        "camel",
        "two_brand_boss",
        "two_brand_boss_off_color",
        "two_brand_boss_text_icons",
        "two_brand_boss_arrow",
        true
    ),
    ALL_BRANDS(
        "all",
        "allbrands",
        "allbrands",
        "ALL BRANDS",
        null,
        "two_brand_allBrands",
        "two_brand_allBrands",
        "two_brand_allBrands_off_color",
        "two_brand_allBrands_text_icons",
        "two_brand_allBrands_arrow",
        false
    );

    /** The colour names the search screens read: primary = background, brand key = text and icons, accent = arrow. */
    val primaryColor: String get() = backgroundColor
    /**
     * This repeats arrowColor, as accentKey does, so icons and arrows get the same colour;
     * backgroundKey likewise repeats primaryColor.
     */
    val iconColor: String get() = arrowColor
    val brandKey: String get() = textColor
    val accentKey: String get() = arrowColor
    val backgroundKey: String get() = backgroundColor

    companion object {

        fun colorOf(name: String?, context: Context): Int = getColor(name, context)

        fun colorTintList(name: String?, context: Context): ColorStateList = getColorStateList(name, context)

        fun byId(brandId: String?): Brand {
            // Only id is matched, not weldeVexId: byId("boss") gives BOSS, while byId("allbrands")
            // and byId(null) reach ALL_BRANDS only through the fallback.
            return Brand.values().find { it.id == brandId } ?: ALL_BRANDS
        }

        fun byTitle(brandTitle: String?): Brand {
            // The match on the title is exact and case-sensitive, so "Hugo" misses and yields
            // ALL_BRANDS.
            return Brand.values().find { it.title == brandTitle } ?: ALL_BRANDS
        }

        fun findByTitle(brandTitle: String?): Brand? {
            // This is the same match as byTitle but returns null on a miss, so an unknown title
            // stays apart from ALL_BRANDS.
            return Brand.values().find { it.title == brandTitle }
        }

        fun getColor(name: String?, context: Context): Int =
            ContextCompat.getColor(context, context.resources.getIdentifier(name, "color", context.packageName))

        fun getColorStateList(name: String?, context: Context): ColorStateList =
            ColorStateList.valueOf(getColor(name, context))

        fun getLogoDrawable(brand: Brand, context: Context): Drawable? {
            // ALL_BRANDS has no logo, so it returns null before any resource lookup.
            val logo = brand.logo ?: return null
            return ContextCompat.getDrawable(context, context.resources.getIdentifier(logo, "drawable", context.packageName))
        }
    }
}
