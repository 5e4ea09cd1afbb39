/*
 * Builds CustomerViewModel with repository proxies and a real PushTokenUpdater. The updater shares
 * the same CustomerRepository proxy and a FirebaseMessagingServiceWrapper subclass that logs
 * enable and disable calls. The test drives the session by setting customerResource, which is what
 * fetchCustomer returns. Tokens passed to updatePushToken land in sentTokens. Koin is started
 * inside viewModel() only to supply the logger, and it is stopped after each test.
 */
package com.brisadex.brisadex

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.logging.di.LoggingKoinModule
import app.productlist3.ConversationLiveDataSource
import app.push.PushTokenUpdater
import checkout.BasketRepository
import com.brisadex.brisadex.common.messaging.FirebaseMessagingServiceWrapper
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import java.lang.reflect.Proxy
import logging.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Q2: the customer session registers push, and a new token then reaches the customer record; a guest unregisters push. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerPushRegistrationTest {
    /**
     * Returned for every fetchCustomer call; setting it is how a test changes the customer.
     */
    private val customerResource = MutableLiveData<DataResource<Customer>>()
    /**
     * Each argument of updatePushToken, in order.
     */
    private val sentTokens = mutableListOf<String?>()
    private val messagingCalls = mutableListOf<String>()
    /**
     * Both overrides only log, so no Firebase work runs. tokenLiveData is inherited from the
     * wrapper.
     */
    private val messaging = object : FirebaseMessagingServiceWrapper() {
        override fun enableMessaging(lifecycleOwner: LifecycleOwner, context: Context?) { messagingCalls.add("enable") }
        override fun disableMessaging() { messagingCalls.add("disable") }
    }

    @After
    fun tearDown() {
        // Pairs with the startKoin in viewModel(); without it, the next test's startKoin would
        // fail.
        stopKoin()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> stand(type: Class<T>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) } as T

    private fun customer(authType: AuthType) = DataResource.success(Customer("c-1").apply { this.authType = authType })

    private fun viewModel(): CustomerViewModel {
        // The token is one value for all instances; an earlier test's token would be sent at once.
        messaging.tokenLiveData.value = null
        // Logger2 is resolved with PushTokenUpdater's class as its parameter.
        val logger = startKoin { modules(LoggingKoinModule.getModule()) }.koin.get<Logger2> { parametersOf(PushTokenUpdater::class.java) }
        // The customer proxy is built once and used twice: by the view model and by
        // PushTokenUpdater. updatePushToken records its argument, and the let turns add's Boolean
        // into null.
        val customers = stand(CustomerRepository::class.java) { name, args ->
            when (name) {
                "fetchCustomer" -> customerResource
                "updatePushToken" -> sentTokens.add(args!![0] as String?).let { null }
                else -> null
            }
        }
        // registeredFlag is observed from construction on, so its value can be read in both tests.
        return CustomerViewModel(
            customers,
            stand(BasketRepository::class.java),
            stand(ConversationLiveDataSource::class.java),
            stand(SettingsRepository::class.java) { name, _ -> if (name == "isNotificationSettingDone") false else null },
            PushTokenUpdater(customers, messaging, logger)
        ).also { it.registeredFlag.observeForever { } }
    }

    @Test
    fun sessionRegistersPushAndANewTokenReachesTheCustomerRecord() {
        val viewModel = viewModel()
        // The customer is set before initializeSession, so the session starts with a registered
        // customer.
        customerResource.value = customer(AuthType.REGISTERED)
        viewModel.initializeSession(ProcessLifecycleOwner.get(), ApplicationProvider.getApplicationContext())

        // The token arrives after the session started; idling delivers it to the updater.
        messaging.tokenLiveData.value = "token-1"
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one enable, exactly one token sent, and the flag set.
        assertEquals(listOf("enable"), messagingCalls)
        assertEquals(listOf<String?>("token-1"), sentTokens)
        assertEquals(true, viewModel.registeredFlag.value)
    }

    @Test
    fun aGuestCustomerUnregistersPush() {
        val viewModel = viewModel()
        // initializeSession is not called here: the guest resource alone leads to one disable and
        // a false flag.
        customerResource.value = customer(AuthType.GUEST)

        assertEquals(listOf("disable"), messagingCalls)
        assertEquals(false, viewModel.registeredFlag.value)
    }
}
