/*
 * Looks up a fixed login for a shop mandator, returning a pair of account email and password, or
 * null for any mandator without a listed case. The lookup is a single when expression over the
 * mandator.
 */
package deeplink

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment

object TestAccounts {
    /**
     * The first element of the pair is the email and the second is the password. Any mandator not
     * matched below falls to the else branch and gets null, so callers must handle a missing
     * account.
     */
    fun getCredentials(
        mandator: Mandator,
        environment: ServerEnvironment?,
    ): Pair<String, String>? =
        when (mandator) {
            Mandator.DE ->
                Pair("qa.user02@testshop.example", "<PASSWORD_1>")

            Mandator.DE_EN ->
                Pair("qa.user140@testshop.example", "<PASSWORD_2>")

            Mandator.AT ->
                Pair("qa.user24@testshop.example", "<PASSWORD_2>")

            // Reuses the AT account. In the same way, BE_EN shares BE_FR's login, CH_DE shares
            // CH_EN's, ES_EN shares ES's and FR_EN shares FR's.
            Mandator.AT_EN ->
                Pair("qa.user24@testshop.example", "<PASSWORD_2>")

            Mandator.BE_NL ->
                Pair("qa.user15@testshop.example", "<PASSWORD_2>")

            Mandator.BE_FR ->
                Pair("qa.user145@testshop.example", "<PASSWORD_2>")

            Mandator.BE_EN ->
                Pair("qa.user145@testshop.example", "<PASSWORD_2>")

            Mandator.CH_EN ->
                Pair("qa.user16@testshop.example", "<PASSWORD_2>")

            Mandator.CH_DE ->
                Pair("qa.user16@testshop.example", "<PASSWORD_2>")

            Mandator.CH_FR ->
                Pair("qa.user17@testshop.example", "<PASSWORD_2>")

            Mandator.ES ->
                Pair("qa.user142@testshop.example", "<PASSWORD_2>")

            Mandator.ES_EN ->
                Pair("qa.user142@testshop.example", "<PASSWORD_2>")

            Mandator.FR ->
                Pair("qa.user18@testshop.example", "<PASSWORD_2>")

            Mandator.FR_EN ->
                Pair("qa.user18@testshop.example", "<PASSWORD_2>")

            Mandator.GB ->
                Pair("qa.user20@testshop.example", "<PASSWORD_2>")

            else -> null
        }
}
