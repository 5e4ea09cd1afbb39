/*
 * Builds the destination key by joining zip and country with an underscore, e.g. "10115" and "DEU"
 * give "10115_DEU"; a null zip gives "DEU" alone.
 */
package app.basket.delivery

class CountryCodeDestinationFormatter : PathBuilder() {

  override fun buildPath(zip: String?, countryCode: String) =
    zip?.let { "${zip}_$countryCode" } ?: countryCode
}
