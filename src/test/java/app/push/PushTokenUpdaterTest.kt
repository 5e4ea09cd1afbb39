package app.push

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.logging.di.LoggingKoinModule
import com.brisadex.brisadex.common.messaging.FirebaseMessagingServiceWrapper
import com.brisadex.repositories.repository.customer.CustomerRepository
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

/** A new push token from the messaging service reaches the customer record; a second one within a second does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushTokenUpdaterTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private val sent = mutableListOf<String?>()
    private val messaging = object : FirebaseMessagingServiceWrapper() {
        override fun enableMessaging(lifecycleOwner: LifecycleOwner, context: Context?) {}
        override fun disableMessaging() {}
    }

    /** The updater over a customer record that keeps the tokens it is sent in [sent]. */
    private fun updater() {
        val koin = startKoin { modules(LoggingKoinModule.getModule()) }.koin
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, args ->
            if (method.name == "updatePushToken") sent.add(args[0] as String?)
            null
        } as CustomerRepository
        PushTokenUpdater(customers, messaging, koin.get<Logger2> { parametersOf(PushTokenUpdater::class.java) })
    }

    @Test
    fun newTokenIsSentToTheCustomerRecord() {
        updater()

        Thread.sleep(1100)
        messaging.tokenLiveData.value = "token-1"
        messaging.tokenLiveData.value = "token-2"
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>("token-1"), sent)
    }

    /** A token the messaging service got before the updater was made is sent when it is made. */
    @Test
    fun aTokenPresentAtCreationIsSent() {
        messaging.tokenLiveData.value = "token-0"
        updater()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>("token-0"), sent)
        messaging.tokenLiveData.value = null // one value for all instances: the next test starts without it
    }
}
