/*
 * Builds an intent for LoyaltyMainActivity that carries the optional route as the
 * LOYALTY_MAIN_ACTIVITY_ROUTE extra.
 */
package app.loyalty3

import android.content.Context
import android.content.Intent
import com.brisadex.brisadex.loyalty.ui.LoyaltyMainActivity

fun createLoyaltyMainIntent(context: Context, route: String?): Intent {
    return Intent(context, LoyaltyMainActivity::class.java).also {
        it.putExtra("LOYALTY_MAIN_ACTIVITY_ROUTE", route)

    }
}
