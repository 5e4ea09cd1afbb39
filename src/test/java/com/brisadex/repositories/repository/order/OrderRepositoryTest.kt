package com.brisadex.repositories.repository.order

import android.app.Application
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.api.PaypalApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import testing.result

/**
 * Click & collect through OrderRepositoryImpl on the shop API: the store search, a store's
 * appointment day and its free time slots; an unknown order is an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class, before JUnit creates the instance whose fields build the
            // clients and the repository.
            Backend.start()
        }
    }

    private val mandator = Mandator.DE
    private val config = mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION)
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so one is added when it is
     * missing; the three clients share the call adapter and the library's Gson instance.
     */
    private fun retrofit(url: String) = Retrofit.Builder()
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .build()
    private val shop = retrofit(config.apiUriFor(mandator.dralelorServerCountry))
    /**
     * Each API gets its own client: the shop API for the mandator's shop country, the store API,
     * and the configuration's base URI for PayPal.
     */
    private val repository = OrderRepositoryImpl(shop.create(DraleLorApi::class.java), retrofit(config.storeApiUriFor()).create(CiamApi::class.java),
        retrofit(config.baseUri.toString()).create(PaypalApi::class.java), { mandator }, { null }, { null }, "adyencheckout://com.brisadex.brisadex") {}

    @Test
    fun storeSearchAppointmentDayAndTimeSlots() {
        val stores = repository.findStores("hamburg").result().data!!
        assertEquals(listOf(1001), stores.map { it.id })

        // Tomorrow is moved on to Monday when it falls on a Sunday, so the appointment day is
        // never a Sunday.
        val day = java.time.LocalDate.now().plusDays(1).let { if (it.dayOfWeek == java.time.DayOfWeek.SUNDAY) it.plusDays(1) else it }
        // The appointment id is the day and the month as two zero-padded digits each, followed by
        // the four-digit year.
        val appointmentId = "%02d%02d%04d".format(day.dayOfMonth, day.monthValue, day.year)
        val date = repository.getAppointment("1001", appointmentId).result().data!!
        assertEquals(day.dayOfMonth, date.dayValue)

        val times = repository.getStoreTimes("1001").result().data!!
        assertEquals(listOf("10:00", "11:00", "14:00", "16:00"), times.map { it.id })

        assertEquals(DataResource.Status.ERROR, repository.getOrder("000unknown").result().status)
    }
}
