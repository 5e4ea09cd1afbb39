package app.teaser

import android.content.Context
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

/**
 * Only these two methods ignore overrides. resolveColor and resolveColorWithOverride still return
 * them.
 */
class NoneColorResolver(context: Context) : ColorResolver(context) {

    /**
     * None resolver always uses the default theme color.
     * Color overrides are ignored - not supported in "none" theme.
     */
    override fun colorOrDefault(colorOverride: Int?): Int {
        // Color override is IGNORED - always return default color
        return ContextCompat.getColor(context, R.color.white)
    }

    override fun hasColorOverride(colorOverride: Int?): Boolean {
        // colorOverride is ignored in none theme - return false
        return false
    }

}
