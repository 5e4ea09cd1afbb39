package app.teaser

import android.content.Context
import brand.Brand
import t1.b_2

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
            return b_2.c(context, 2131100899)
        }

        // Brand color
        return b_2.c(context, brandColorRes(brand))
    }

    /**
     * Same result as the base method, with the condition negated.
     */
    override fun colorForInverse(selected: Boolean?, brand: Brand?): Int {
        if (selected != true) return b_2.c(context, 2131100899)  // not selected → theme
        return b_2.c(context, brandColorRes(brand))  // selected → brand
    }

}
