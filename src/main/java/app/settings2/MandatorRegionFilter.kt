/*
 * Decides whether a mandator's country is outside the three that are compared here.
 */
package app.settings2

import com.brisadex.repositories.config.Mandator

class MandatorRegionFilter {

    fun isOtherMandator(mandator: Mandator): Boolean {
        val country = mandator.country

        // Countries are compared rather than mandators, so any mandator sharing one of these
        // countries counts as not other.
        return country != Mandator.DE.country &&
                country != Mandator.FR.country &&
                country != Mandator.GB.country
    }

}
