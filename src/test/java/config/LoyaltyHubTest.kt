/*
 * Builds LoyaltyViewModel with real validators and settings plus a proxy site-preferences source,
 * then checks which row view models its list LiveData emits. A null customer and then a registered
 * one are pushed through customerLiveData. The main looper is idled after each, so the derived
 * rows are recomputed before they are read.
 */
package config

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.loyalty.version.GetLoyaltyVersionUseCaseImpl
import app.validation2.CustomerEmailValidator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.resources.DataResource
import login.ui.AccountMenuViewModel
import login.ui.AppInfoViewModel
import login.ui.CustomerCardViewModel
import login.ui.HelpMenuViewModel
import login.ui.LoginButtonsViewModel
import login.ui.ProfileHeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.EmailDomainValidator
import java.lang.reflect.Proxy
import java.util.Date
import testing.locate

/** I1: the account hub's rows - guests get the header and login buttons, registered customers their card and menu, then help and app info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyHubTest {

    @Test
    fun hubRowsFollowTheCustomer() {
        val app = RuntimeEnvironment.getApplication()
        // A dynamic proxy answers the two site-preference lookups with a successful LiveData
        // holding null and returns null from every other method.
        val sitePreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SitePreferencesSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getCachedAppConfiguration", "getSitePreferences" -> MutableLiveData(DataResource.success(null))
                else -> null
            }
        } as SitePreferencesSource
        // The proxy is registered through testing's locate under this name, as well as passed to
        // the view model.
        locate("sitePreferencesSource" to sitePreferences)
        val viewModel = LoyaltyViewModel(GetLoyaltyVersionUseCaseImpl(), CustomerEmailValidator(), EmailDomainValidator(),
            PreferencesSettingsRepository(app, Date(), null), sitePreferences)
        var rows: List<Any> = emptyList()
        // Keeps only the latest emitted rows; the observer stays attached for the whole test.
        viewModel.loyaltyItemsLiveData.observeForever { rows = it }

        viewModel.customerLiveData.value = null
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ProfileHeaderViewModel::class, LoginButtonsViewModel::class, HelpMenuViewModel::class, AppInfoViewModel::class),
            rows.map { it::class })

        // Only the auth type is set: a REGISTERED customer swaps the header and login rows for the
        // card and account menu, while help and app info stay.
        viewModel.customerLiveData.value = Customer("c1").apply { authType = AuthType.REGISTERED }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CustomerCardViewModel::class, AccountMenuViewModel::class, HelpMenuViewModel::class, AppInfoViewModel::class),
            rows.map { it::class })

    }
}
