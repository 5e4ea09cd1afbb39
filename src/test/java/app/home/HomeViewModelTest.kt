/*
 * Builds a HomeViewModel from five proxy repositories made by stand and checks the rows it derives
 * from a fixed page of two head teasers and a stories row. The page id, brand and login state are
 * pushed into its LiveData inputs, the main looper is idled, and the resulting view model list is
 * compared by class name. A LinkHandler that records its seven arguments then shows what a teaser
 * tap passes on.
 */
package app.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.teaser.TeaserAdapter
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.aem.modules.AEMCustomerGroup
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMImageItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import de.renrifen.mad.core.resources.DataResource
import navigation.LinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recommendations.RecommendationRepository
import java.lang.reflect.Proxy

/**
 * B1: the home page of the chosen slot and brand becomes teaser rows - modules for logged-in customers
 * only appear after login, and a teaser tap hands its link with the teaser's tracking names to the
 * link handler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    /**
     * Creates a proxy of T that answers every call through answer, with the method name and
     * arguments. Per java.lang.reflect.Proxy, args is null for methods without parameters.
     */
    private inline fun <reified T> stand(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * The title is Hero plus the id and the campaign id is campaign- plus the id, which is how the
     * tap below is traced back to teaser b. group decides who sees the teaser.
     */
    private fun teaser(id: String, group: AEMCustomerGroup?) = AEMHeadTeaser(
        id, "Hero $id", group, null, "campaign-$id", null, AEMImageItem(null, "https://img.example/$id.jpg", null, "H,1:1", null),
        null, null, null, null, null, null, null, null
    )

    @Test
    fun theHomePageBecomesTeaserRowsForTheCustomer() {
        val page = AEMPage("Home HUGO", "home", "hugo", listOf(
            teaser("a", null),
            teaser("b", AEMCustomerGroup(null, true, null)),
            AEMStoriesTeaserRow("c", "Stories", null, null, null, emptyList(), null, null, null),
        ))
        val loads = mutableListOf<List<Any?>>()
        // The page proxy records the arguments of every call, whatever the method, so the single
        // entry in loads means exactly one request was made.
        val viewModel = HomeViewModel(
            RuntimeEnvironment.getApplication(),
            stand<SitePreferencesSource> { name, _ -> if (name == "getCachedAppConfiguration") MutableLiveData(DataResource.success(null)) else null },
            stand<CustomerRepository> { name, _ -> if (name == "isLoggedIn") false else MutableLiveData<Any>() },
            stand<AemPageRepository> { _, args -> loads.add(args!!.toList()); MutableLiveData(DataResource.success(page)) },
            stand<SettingsRepository> { name, _ -> if (name == "getBrand") Brand.HUGO else null },
            stand<RecommendationRepository> { _, _ -> MutableLiveData(DataResource.success(Pair<String?, List<Recommendation>>(null, emptyList()))) },
        )
        val opened = mutableListOf<List<Any?>>()
        viewModel.linkHandler = LinkHandler { href, categoryId, categories, linkType, teaserId, itemCode, campaignId ->
            opened.add(listOf(href, categoryId, categories, linkType, teaserId, itemCode, campaignId))
        }
        viewModel.viewModelsData.observeForever { }
        viewModel.pageIdTrigger.value = "home"
        viewModel.selectedCategory.value = "hugo"
        viewModel.loggedInState.value = false
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf<Any?>("home", "hugo", false)), loads)
        // While logged out, teaser b with its AEMCustomerGroup is left out, which leaves two rows.
        assertEquals(listOf("HeadTeaserViewModel", "StoriesTeaserRowViewModel"), viewModel.viewModelsData.value!!.map { it.javaClass.simpleName })

        // After login the rows are rebuilt, with b in its page position, second.
        viewModel.loggedInState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        val rows = viewModel.viewModelsData.value!!
        assertEquals(listOf("HeadTeaserViewModel", "HeadTeaserViewModel", "StoriesTeaserRowViewModel"), rows.map { it.javaClass.simpleName })

        (rows[1] as TeaserAdapter.HeadTeaserViewModel).getTrackingData()!!.invoke("/men/suits", "suits", null, AEMLinkItem.LinkType.CATEGORY)
        assertEquals(listOf(listOf<Any?>("/men/suits", "suits", null, AEMLinkItem.LinkType.CATEGORY, "Hero b", "Hero b", "campaign-b")), opened)
    }
}
