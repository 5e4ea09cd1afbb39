/*
 * Closed set of supported countries, each a singleton holding its two-letter code, plus Other with
 * code "OTHER" as the catch-all. The empty companion lets extensions such as fromIsoCode be called
 * as Country.fromIsoCode.
 */
package region.country

sealed class Country private constructor(val code: String) {
  data object Germany : Country(code = "DE")
  data object USA : Country(code = "US")
  data object UnitedKingdom : Country(code = "GB")
  data object Spain : Country(code = "ES")
  data object France : Country(code = "FR")
  data object Italy : Country(code = "IT")
  data object Netherlands : Country(code = "NL")
  data object Australia : Country(code = "AU")
  data object Switzerland : Country(code = "CH")
  data object Belgium : Country(code = "BE")
  data object Austria : Country(code = "AT")
  data object Other : Country(code = "OTHER")

  companion object
}
