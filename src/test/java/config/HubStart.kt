package config

import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.renrifen.mad.core.resources.DataResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import testing.AppStart
import testing.idleUntil
import testing.waitFor

/** The Account tab of a set-up app (AppStart), for a guest or for a customer registered and logged in through the app's customer repository. */
object HubStart {
    const val PASSWORD = "Secret123!"

    fun <T> await(data: LiveData<T>, done: (T?) -> Boolean): T? {
        val observer = Observer<T> { }
        data.observeForever(observer)
        idleUntil { done(data.value) }
        data.removeObserver(observer)
        return data.value
    }

    /** Idles the main looper until [done] holds: the backend stand-in answers on background threads. */
    fun until(done: () -> Boolean) = idleUntil(done = done)

    fun logIn(address: CustomerAddress? = null): Customer {
        val customers = RepositoryLocator.customerRepository
        await(customers.fetchCustomer()) { it?.status == DataResource.Status.SUCCESS }
        val email = "hub${System.nanoTime()}@example.com"
        val customer = Customer("").apply { login = email; this.email = email; salutation = "Mr"; firstName = "Max"; lastName = "Muster" }
        await(customers.registerCustomer(customer, address, address != null, PASSWORD)) { it != null && it.status != DataResource.Status.LOADING }
        return await(customers.fetchCustomer(SettingsRepository.Credentials(email, PASSWORD), force = true)) {
            it?.status == DataResource.Status.SUCCESS && it.data?.authType == AuthType.REGISTERED
        }!!.data!!
    }

    /** The basket the app holds is its customer's (a guest's too), as the app loads or creates it when it starts or logs in. */
    fun appsBasketIsTheCustomers() = RepositoryLocator.basketRepository.getBasketLiveData().value?.customer?.technicalCustomerId
        .let { it != null && it == RepositoryLocator.customerRepository.customer?.customerId }

    /** MainActivity on its Account tab, opened once the app's start has [loaded] what the test needs; destroy the controller at the end. */
    fun accountTab(registered: Boolean = false, address: CustomerAddress? = null, mandator: Mandator = Mandator.DE, loaded: () -> Boolean = { true }): ActivityController<MainActivity> {
        AppStart.setUp(mandator)
        if (registered) logIn(address)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        AppStart.settle()
        // the app loads (or first creates) the customer's basket as it starts: a basket the test's own client makes comes after it, not replaced by it
        if (registered) waitFor("the app's basket", done = ::appsBasketIsTheCustomers)
        waitFor("the app's start", done = loaded)
        val tabs = controller.get().findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(4).itemId
        AppStart.settle()
        return controller
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The hub's list once its rows are back (each resume reloads them), laid out so its rows are views. */
    fun hubList(main: MainActivity): RecyclerView {
        val hub = main.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().single()
        val list = hub.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.adapter!!.itemCount > 0 }
        return list.also { layOut(it) }
    }

    /** Taps the hub's tile [id] and lets the screen it opens settle. */
    fun tap(main: MainActivity, id: Int) {
        hubList(main).findViewById<View>(id)!!.performClick()
        AppStart.settle()
    }

    inline fun <reified T> shown(main: MainActivity): T? =
        main.supportFragmentManager.fragments.lastOrNull { it is T && it.isVisible } as T?
}
