package testing

import org.json.JSONObject
import stubs.server.Backend
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** A customer's own client of the backend stand-in's shop API: it sends the Authorization the shop last handed out. */
class ShopClient {
    private var auth = ""

    /** One call; with [basic] ("login:password") it sends those credentials instead. */
    fun call(method: String, path: String, body: String, basic: String? = null): JSONObject {
        val c = URL(Backend.url + "/s/DE/dw/shop/v22_10/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", basic?.let { "Basic " + Base64.getEncoder().encodeToString(it.toByteArray()) } ?: auth)
        c.doOutput = true
        c.outputStream.write(body.toByteArray())
        return JSONObject(c.inputStream.bufferedReader().readText()).also { c.getHeaderField("Authorization")?.let { auth = it } }
    }

    /** Signs up [email] with [password] as a new customer does, a guest first. */
    fun register(email: String, password: String) {
        call("POST", "customers/auth", """{"type":"guest"}""")
        call("POST", "customers", """{"customer":{"login":"$email","first_name":"Ada","last_name":"Lovelace"},"password":"$password"}""")
    }

    /** The registered customer logs in and checks out one product as a checkout does; the order is paid. Gives its number. */
    fun paidOrder(email: String, password: String): String {
        call("POST", "customers/auth", """{"type":"credentials"}""", "$email:$password")
        val address = """{"first_name":"Max","last_name":"Muster","address1":"Hauptstr. 1","city":"Hamburg","postal_code":"20095","country_code":"DE"}"""
        val basket = call("POST", "baskets", """{"product_items":[{"product_id":"5047000500102","quantity":1}],"billing_address":$address}""").getString("basket_id")
        call("PUT", "baskets/$basket/shipments/me/shipping_address", address)
        call("PUT", "baskets/$basket/shipments/me/shipping_method", """{"id":"standard"}""")
        call("POST", "baskets/$basket/payment_instruments", """{"payment_method_id":"CREDIT_CARD"}""")
        return call("POST", "orders", """{"basket_id":"$basket"}""").getString("order_no").also { Backend.markPaid(it) }
    }
}
