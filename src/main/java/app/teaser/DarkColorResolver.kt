package app.teaser

import android.content.Context
import brand.Brand
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

/**
 * resolveColorWithOverride delegates here, so overrides are ignored on both paths.
 */
class DarkColorResolver(context: Context) : ColorResolver(context) {

    /**
     * Dark theme ignores colorOverride:
     * - selected = theme color
     * - not selected = brand color
     */
    override fun resolveColor(selected: Boolean?, brand: Brand?, colorOverride: Int?): Int {
        // Selected state
        if (selected == true) {
            return ContextCompat.getColor(context, R.color.white)
        }

        // Brand color
        return ContextCompat.getColor(context, brandColorRes(brand))
    }

    /**
     * Same result as the base method, with the condition negated.
     */
    override fun colorForInverse(selected: Boolean?, brand: Brand?): Int {
        if (selected != true) return ContextCompat.getColor(context, R.color.white)  // not selected → theme
        return ContextCompat.getColor(context, brandColorRes(brand))  // selected → brand
    }

}
