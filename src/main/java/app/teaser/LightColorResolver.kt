package app.teaser

import android.content.Context
import brand.Brand
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

/**
 * resolveColor is not overridden and still falls back to the brand color. Only this path uses the
 * neutral color.
 */
class LightColorResolver(context: Context) : ColorResolver(context) {

    /**
     * Light theme: colorOverride has priority, then selection logic; brand is not used
     * - selected = theme color
     * - not selected = fixed neutral color
     */
    override fun resolveColorWithOverride(selected: Boolean?, brand: Brand?, colorOverride: Int?): Int {
        // Priority 1: Explicit color override
        colorOverride?.let { return it }

        // Priority 2: Selection state
        if (selected == true) {
            return ContextCompat.getColor(context, R.color.white)
        }

        // Priority 3: Neutral (not selected)
        return ContextCompat.getColor(context, R.color.black)
    }

}
