package de.renrifen.mad.core.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

/**
 * Returns true if the orientation of the current [Context] equals Configuration.ORIENTATION_PORTRAIT.
 */
fun Context.isPortrait() = (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)

/**
 * Returns true if the orientation of the current [Context] is not Configuration.ORIENTATION_PORTRAIT.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.isLandscape() = !isPortrait()

/**
 * Returns true if the current device is a tablet.
 */
fun Context.isTablet(): Boolean {
    // Only the LARGE and XLARGE screen size classes count as tablets.
    return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
            || (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
}

/** Property forms of isTablet(), isLandscape() and isPortrait(), which several callers read. */
val Context.isTablet: Boolean @JvmName("isTabletDevice") get() = isTablet()
val Context.isLandscape: Boolean @JvmName("isLandscapeOrientation") get() = isLandscape()
val Context.isPortrait: Boolean @JvmName("isPortraitOrientation") get() = isPortrait()

/**
 * Returns the Drawable whose resource name is the lowercased [identifier],
 * or null if no such drawable can be found.
 */
fun Context.loadDrawable(identifier: String): Drawable? {
    return try {
        // Locale.ROOT keeps lowercasing stable in locales such as Turkish, where "I" does not map
        // to "i".
        val drawableId = resources.getIdentifier(identifier.lowercase(Locale.ROOT), "drawable", packageName)
        // An unknown name gives id 0, for which getDrawable throws NotFoundException, so the
        // result is null.
        ResourcesCompat.getDrawable(resources, drawableId, null)
    } catch (nfe: Resources.NotFoundException) {
        return null
    }
}
