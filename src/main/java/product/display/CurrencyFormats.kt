/*
 * Holds one shared currency NumberFormat built for the JVM's default locale.
 */
package product.display

import java.text.NumberFormat

object CurrencyFormats {
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance()
}
