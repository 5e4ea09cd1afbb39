/*
 * Maps a country code to its Country, ignoring case: "de" gives Germany. Any code without a
 * branch, such as "XX", gives Other.
 */
package region.country

import java.util.Locale

fun Country.Companion.fromIsoCode(isoCode: String): Country {
  // Locale.ROOT keeps the device locale's case rules, such as Turkish dotted i, from changing the
  // match.
  val code = isoCode.uppercase(Locale.ROOT)
  return when (code) {
    Country.Austria.code -> Country.Austria
    Country.Australia.code -> Country.Australia
    Country.Belgium.code -> Country.Belgium
    Country.Germany.code -> Country.Germany
    Country.France.code -> Country.France
    Country.Italy.code -> Country.Italy
    Country.Netherlands.code -> Country.Netherlands
    Country.Spain.code -> Country.Spain
    Country.Switzerland.code -> Country.Switzerland
    Country.UnitedKingdom.code -> Country.UnitedKingdom
    Country.USA.code -> Country.USA
    else -> Country.Other
  }
}
