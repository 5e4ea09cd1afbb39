/*
 * Checks toGooglePayResult, which turns a Google Pay component state into the e-mail, payment
 * method and shipping address for express checkout. state wraps optional sheet JSON in a
 * GooglePayComponentState. sheet fills a fixed payload in which only the country code and the
 * first address line vary.
 */
package app.googlepay.address

import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponentData
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.brisadex.repositories.config.Mandator
import com.google.android.gms.wallet.PaymentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Google Pay express checkout: the sheet's answer becomes the basket's customer e-mail and shipping address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GooglePaySheetTest {
    private val method = GooglePayPaymentMethod(type = "googlepay", googlePayToken = "tok")

    /**
     * A null json leaves paymentData null, which is the case noSheetDataGivesNoResult relies on.
     */
    private fun state(json: String?) = GooglePayComponentState(
        GooglePayComponentData(method), isInputValid = true, isReady = true, paymentData = json?.let { PaymentData.fromJson(it) })

    private fun sheet(country: String, address1: String) = """{"email":"anna@example.com","shippingAddress":{
        "name":"Anna Maria Schmidt","address1":"$address1","address2":"Flat 3","countryCode":"$country",
        "locality":"Town","postalCode":"10115","administrativeArea":"BE"}}"""

    @Test
    fun sheetAnswerBecomesShippingAddress() {
        val result = state(sheet("DE", "Hauptstrasse 12")).toGooglePayResult(Mandator.DE)!!
        assertEquals("anna@example.com", result.email)
        // The result must carry the very same method instance, not an equal copy.
        assertSame(method, result.paymentMethod)
        with(result.shippingAddress) {
            // The name is split after its first word: the first word becomes firstname and the
            // rest becomes lastname.
            assertEquals("Anna", firstname)
            assertEquals("Maria Schmidt", lastname)
            // For DE the trailing number of address1 becomes streetNumber, and address2 becomes
            // addressExtra.
            assertEquals("Hauptstrasse", street)
            assertEquals("12", streetNumber)
            assertEquals("Flat 3", addressExtra)
            assertEquals("10115", zipCode)
            assertEquals("Town", city)
            assertEquals("DE", countryCode)
        }
    }

    @Test
    fun streetNumberFollowsTheCountryFormat() {
        // A GB first line that starts with its number is split the other way, with the leading
        // number going to streetNumber.
        val uk = state(sheet("GB", "10 Downing Street")).toGooglePayResult(Mandator.DE)!!.shippingAddress
        assertEquals("Downing Street", uk.street)
        assertEquals("10", uk.streetNumber)
        // US addresses keep the first line whole, without a separate number
        val us = state(sheet("US", "350 Fifth Avenue")).toGooglePayResult(Mandator.US)!!.shippingAddress
        assertEquals("350 Fifth Avenue", us.street)
        assertNull(us.streetNumber)
    }

    @Test
    fun noSheetDataGivesNoResult() {
        assertNull(state(null).toGooglePayResult(Mandator.DE))
    }
}
