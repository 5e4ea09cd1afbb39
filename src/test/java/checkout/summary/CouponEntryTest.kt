/*
 * Drives BasketSummaryViewModel.applyCoupon against a BasketRepository proxy and records what
 * comes back. The proxy's addCouponCode appends the code to sent and returns the shared answer
 * LiveData. Each check sets answer first, calls apply, then compares the collected error-callback
 * values and the sent list. Codes the view model rejects by itself never reach the repository.
 * JUnit creates a new instance for each test, so sent and answer start empty every time.
 */
package checkout.summary

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.settings2.BaseMandatorCheck
import checkout.BasketRepository
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCoupon
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Coupon entry in the basket summary: which codes are sent, and what the customer is told about the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponEntryTest {
    /**
     * Robolectric's application context, used to resolve the expected message strings.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same LiveData is returned for every addCouponCode call, so each apply reads whatever
     * value was set last.
     */
    private val answer = MutableLiveData<DataResource<Basket>>()
    /**
     * Codes that reached the repository, in call order.
     */
    private val sent = mutableListOf<String>()

    /**
     * Each call on the returned interface goes to answer with the method name and its arguments;
     * Proxy passes null arguments for methods without parameters.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args) })

    /**
     * The starting basket already holds SUMMER as applied, which is why apply("SUMMER") is
     * refused. The other repositories answer null to every call.
     */
    private val summary = BasketSummaryViewModel(
        basket = Basket("b-1").apply { coupons = listOf(BasketCoupon("SUMMER", "c-1", true, "applied")) },
        isCollectionAvailable = false,
        isGlobalECountryUseCase = object : BaseMandatorCheck() { override fun isEnabledForMandator() = false },
        appConfigurationRepository = proxy(SitePreferencesSource::class.java) { _, _ -> null },
        basketRepository = proxy(BasketRepository::class.java) { name, args ->
            if (name == "addCouponCode") { sent.add(args!![0] as String); answer } else null
        },
        settingsRepository = proxy(SettingsRepository::class.java) { _, _ -> null },
    )

    /**
     * The first callback is ignored, and every value given to the second is collected. Idling the
     * main looper runs posted work, so answers arrive before the list is returned.
     */
    private fun apply(code: String): List<String?> {
        val errors = mutableListOf<String?>()
        summary.applyCoupon(context, code, {}, { errors.add(it) })
        shadowOf(Looper.getMainLooper()).idle()
        return errors
    }

    private fun basketWith(vararg coupons: BasketCoupon) = DataResource.success(Basket("b-1").apply { this.coupons = coupons.toList() })

    @Test
    fun codesThatAreNotSent() {
        // A blank code calls neither callback and sends nothing.
        assertEquals(emptyList<String?>(), apply("  "))
        assertEquals(listOf(context.getString(R.string.checkout_already_applied_coupon)), apply("SUMMER"))
        // 19 digits are a gift card number, which belongs to the payment step
        assertEquals(listOf(context.getString(R.string.checkout_coupon_gift_cards)), apply("1234567890123456789"))
        // None of the three codes above reached addCouponCode.
        assertEquals(emptyList<String>(), sent)
    }

    @Test
    fun backendAnswerDecidesTheMessage() {
        // The answer is set before apply, so it is already there when applyCoupon reads it.
        answer.value = basketWith(BasketCoupon("WINTER", "c-2", true, "applied"))
        // An applied coupon calls the callback once with null rather than a message.
        assertEquals(listOf<String?>(null), apply("WINTER"))

        // A coupon that is not applied carries a reason string, and that reason picks the message.
        answer.value = basketWith(BasketCoupon("OLD", "c-3", false, "coupon_code_already_redeemed"))
        assertEquals(listOf(context.getString(R.string.coupon_redeemed_already)), apply("OLD"))

        answer.value = basketWith(BasketCoupon("NOPE", "c-4", false, "no_applicable_promotion"))
        assertEquals(listOf(context.getString(R.string.coupon_invalid)), apply("NOPE"))

        // A failed request gives the same message as an unknown reason.
        answer.value = DataResource.error("offline")
        assertEquals(listOf(context.getString(R.string.coupon_invalid)), apply("LATER"))
        // All four codes were sent, in order.
        assertEquals(listOf("WINTER", "OLD", "NOPE", "LATER"), sent)
    }
}
