package app.settings2

import com.brisadex.repositories.config.Mandator

class MandatorRegionFilter {

    fun isOtherMandator(mandator: Mandator): Boolean {
        val country = mandator.getCountry()

        // Compares countries rather than mandators, so any mandator sharing a country with DE, FR
        // or GB is not "other".
        return country != Mandator.DE.getCountry() &&
                country != Mandator.FR.getCountry() &&
                country != Mandator.GB.getCountry()
    }

}
