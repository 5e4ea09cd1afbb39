/*
 * Builds a custom-scheme URI for one of a fixed set of hosts and starts it as an ACTION_VIEW
 * intent. Each DeepLink holds a mutable Uri.Builder seeded from its host. addQueryParameter and
 * setPath change that builder and return the same instance for chaining. open builds the URI only
 * when it is called, so every change made before open is part of the launched link.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.basket.CheckoutActivity
import com.brisadex.brisadex.basket.EditCheckoutActivity
import com.brisadex.brisadex.myhugoboss.login.LoginActivity
import com.brisadex.brisadex.myhugoboss.registration.AccountRegistrationActivity
import com.brisadex.brisadex.onboarding.OnboardingActivity
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity

class DeepLink(private val host: Host) {
    /**
     * Kept as a field, so parameters pile up across calls; appendQueryParameter adds a second
     * entry for a repeated key rather than replacing the first.
     */
    private val uriBuilder = Uri.parse("brisadex://${host.host}")
        .buildUpon()

    fun addQueryParameter(key: String, value: String): DeepLink {
        uriBuilder.appendQueryParameter(key, value)
        return this
    }

    fun setPath(path: String): DeepLink {
        // encodedPath takes the string as already encoded and replaces any earlier path, so
        // callers must escape it themselves.
        uriBuilder.encodedPath(path)
        return this
    }

    fun open(context: Context) {
        // A host with a null activityClass, such as AR, gets an implicit intent with no component,
        // so the system picks the target from the action and data.
        val intent = host.activityClass?.let { Intent(context, it) } ?: Intent()
        intent.data = uriBuilder.build()
        intent.action = Intent.ACTION_VIEW
        context.startActivity(intent)
    }

    @Suppress("MagicNumber")
    enum class Host(
        val host: String,
        val activityClass: Class<*>?,
    ) {
        MAIN("brisadex", MainActivity::class.java),
        STARTPAGE("app.startpage", MainActivity::class.java),
        ONBOARDING("onboarding", OnboardingActivity::class.java),
        PRODUCTDETAIL("productdetail", ProductDetailActivity::class.java),
        CHECKOUT("checkout", CheckoutActivity::class.java),
        /**
         * Shares the "checkout" host with CHECKOUT, so both give the same URI and differ only in
         * the explicit activity that receives it.
         */
        EDITCHECKOUT("checkout", EditCheckoutActivity::class.java),
        REGISTRATION("registration", AccountRegistrationActivity::class.java),
        AR("ar", null),
        LOGIN("login", LoginActivity::class.java),
        MYHB("app.myhb", MainActivity::class.java),
    }

    companion object
}
