/*
 * Builds the contact view model's option list from six fixed contact elements, served through a
 * proxy in place of the site preferences source, and checks which options appear and where their
 * links point. Both tests share one settings repository, and each sets the first-session flag
 * before it reads options, because chat depends on that flag. Each call to options builds a new
 * view model, so a changed flag or Play Services value takes effect on the next call.
 */
package contact

import android.net.Uri
import androidx.lifecycle.LiveData
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.config.contact.Contact
import com.brisadex.repositories.repository.config.contact.ContactElement
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/**
 * N6: the contact dialog offers phone and WhatsApp always, chat only with Play Services and on the
 * first session of the day, link options only with a link - rewritten onto the market's shop host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactOptionsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The DE mandator decides the country server whose host the link test expects.
     */
    private val settings = PreferencesSettingsRepository(app, Date(), null).apply { setMandator(Mandator.DE) }

    /**
     * The FAQ element has no link and the fax element has an id outside the handled ones; the
     * expected lists show that neither yields an option.
     */
    private val elements = listOf(
        ContactElement(headline = "Chat", elementId = "chat"),
        ContactElement(headline = "Call us", elementId = "call", phone = "+49 (0) 123"),
        ContactElement(headline = "WhatsApp", elementId = "WhatsApp", phone = "+49-123"),
        ContactElement(headline = "FAQ", elementId = "FAQs"),
        ContactElement(headline = "Returns", elementId = "returns", link = "https://elsewhere.example/de/returns?x=1"),
        ContactElement(headline = "?", elementId = "fax", phone = "1"),
    )

    private fun options(playServices: Boolean): List<ContactAdapter.ContactItem> {
        // Only the two methods the view model reads are answered; any other call on the proxy
        // returns null.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SitePreferencesSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getContact" -> just(DataResource.success(Contact(elements = elements)))
                "getCachedAppConfiguration" -> just(DataResource.success<AppConfiguration>(null))
                else -> null
            }
        } as SitePreferencesSource
        val elementsData: LiveData<DataResource<List<ContactAdapter.ContactItem>>?> =
            ContactViewModel(settings, source, playServices).elementsLiveData
        // Observing activates the live data; the assertion right after it needs the result to be
        // ready without the looper being run.
        elementsData.observeForever { }
        assertEquals(DataResource.Status.SUCCESS, elementsData.value?.status)
        return elementsData.value!!.data!!
    }

    @Test
    fun chatNeedsPlayServicesAndTheDaysFirstSession() {
        settings.setFirstSessionOfDay(true)
        // Options keep the elements' order, so chat comes first whenever it is shown.
        assertEquals(listOf(ContactOption.PHONE, ContactOption.WHATSAPP, ContactOption.RETURN), options(false).map { it.option })
        assertEquals(listOf(ContactOption.CHAT, ContactOption.PHONE, ContactOption.WHATSAPP, ContactOption.RETURN), options(true).map { it.option })
        settings.setFirstSessionOfDay(false)
        assertEquals(listOf(ContactOption.PHONE, ContactOption.WHATSAPP, ContactOption.RETURN), options(true).map { it.option })
    }

    @Test
    fun linksGoToTheMarketsShopHost() {
        settings.setFirstSessionOfDay(false)
        val returns = options(true).single { it.option == ContactOption.RETURN }
        val host = settings.getCountryServerConfig().baseUri.authority
        assertEquals("https://$host/de/returns?x=1", returns.link)
        assertEquals(Uri.parse(returns.link).authority, host)
    }
}
