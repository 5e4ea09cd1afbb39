/*
 * Builds a BasketViewModel from the repository locator's repositories and fixed objects for the
 * country status, live data provider and market check, then drives it until its rows reflect a
 * given basket. rowsFor sets the basket trigger and keeps basketState observed. It then alternates
 * between idling Robolectric's main looper and sleeping 50 ms, until the single summary row holds
 * that exact basket instance or ten seconds pass.
 */
package app.basket2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.basket.delivery.LiveDataProvider
import app.deployment.DeployedCountryStatus
import app.deployment.GetDeployedCountryStatusUseCase
import app.locator2.RepositoryLocator
import app.settings2.BaseMandatorCheck
import checkout.summary.BasketSummaryViewModel
import com.brisadex.repositories.network.dralelor.dto.Basket
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import org.robolectric.Shadows.shadowOf

/** The basket screen's view model over the market's repositories, as BasketOverviewFragment makes it (not enabled for the market). */
internal fun basketViewModel(app: Application) = BasketViewModel(
    RepositoryLocator.productRepository, RepositoryLocator.configRepository, RepositoryLocator.customerRepository,
    RepositoryLocator.basketRepository, RepositoryLocator.settingsRepository, { app.getString(it) },
    object : GetDeployedCountryStatusUseCase() { override fun observeDeployedCountryStatus() = MutableLiveData<DeployedCountryStatus>() },
    object : LiveDataProvider() { override fun getLiveData(): LiveData<*> = MutableLiveData(DataResource.success(null)) },
    object : BaseMandatorCheck() { override fun isEnabledForMandator() = false }, app,
)

/** The rows the view model shows for [basket], once its summary row carries that basket (at most 10 s). */
internal fun BasketViewModel.rowsFor(basket: Basket): List<RecyclerViewViewModel> {
    basketTrigger.value = basket
    // An observer makes basketState active, which LiveData needs before it delivers values, or
    // computes them when it is derived from other sources.
    basketState.observeForever { }
    val deadline = System.currentTimeMillis() + 10_000
    // Compares by identity (===), so an equal but different Basket does not count, nor does a row
    // left from an earlier basket; two summary rows also fail singleOrNull.
    fun shown() = basketState.value?.filterIsInstance<BasketSummaryViewModel>()?.singleOrNull()?.getBasket() === basket
    while (!shown() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    // After the deadline the rows are returned as they stand, so a timeout surfaces as a failing
    // assertion in the caller; the !! throws if basketState never got any value.
    return basketState.value!!
}
