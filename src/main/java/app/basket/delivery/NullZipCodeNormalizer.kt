/*
 * Drops every zip code, so destinations are built from the country code alone.
 */
package app.basket.delivery

class NullZipCodeNormalizer: StringNormalizer() {

  override fun normalize(zipCode: String): String? = null
}
