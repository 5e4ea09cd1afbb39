/*
 * Removes every whitespace character, e.g. "10 115" becomes "10115"; the result is never null.
 */
package app.basket.delivery

class WhitespaceZipCodeNormalizer: StringNormalizer() {

  override fun normalize(zipCode: String): String {
    val builder = StringBuilder()
    zipCode.forEach {
      if (!it.isWhitespace()) {
        builder.append(it)
      }
    }
    return builder.toString()
  }
}
