/*
 * Turns a payment brand code into a display brand name, matching case-insensitively and returning
 * null for a null or unrecognised code; several codes share one name, so "bcmc" and
 * "cartebancaire" both give "Visa".
 */
package app.payment.ui

object CardBrandMapper {

    fun toBrandName(brand: String?): String? {
        // A null brand falls through to else, and "master" gives "Master" while "mc" gives
        // "MasterCard".
        return when (brand?.lowercase()) {
            "visa", "visa_clicktopay", "bcmc", "cartebancaire" -> "Visa"
            "master", "mc_applepay"                            -> "Master"
            "mc", "mccredit"                          -> "MasterCard"
            "amex", "amex_applepay"                            -> "Amex"
            "visa_applepay"                           -> "Visa"
            "discover", "discover_applepay"           -> "Discover"
            "eftpos_australia"                        -> "Eftpos"
            "diners"                                  -> "DinersClub"
            "mc_clicktopay"                           -> "MasterCard"
            else                                      -> null
        }
    }
}
