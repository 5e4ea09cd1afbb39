/*
 * Keeps one LoyaltyViewData snapshot in step with four repository LiveData streams (customer
 * profile, loyalty content, promotion, vouchers) and offers a promotion registration check. Each
 * source is observed with observeForever from init. Each observer swaps only its own field into
 * the snapshot through copy, so fields that have not reported yet stay loading. Because
 * observeForever has no lifecycle owner, onCleared must remove every observer.
 * checkPromotionParticipation reads the current snapshot and registers the user from a coroutine
 * in viewModelScope.
 */
package loyalty

import app.analytics4.PageType
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import kotlinx.coroutines.launch
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import app.util5.filterLoaded

class LoyaltyViewModel : ViewModel() {
    /**
     * Stays null until the first source emits, so observers of viewData must handle null.
     */
    private val state = just<LoyaltyViewData?>(null)
    val viewData: LiveData<LoyaltyViewData?> = state

    private val customerSource = RepositoryLocator.instance.customerRepository.getCustomerProfile()
    private val customerObserver = Observer<DataResource<Customer>> { updateCustomer(it) }
    private fun updateCustomer(res: DataResource<Customer>) {
        // If vouchers report first, the state becomes a LoyaltyViewData holding the vouchers with
        // the other three still loading, so isLoading stays true until every source has moved past
        // loading.
        state.value = state.value?.copy(customerRes = res) ?: LoyaltyViewData(customerRes = res)
    }

    private val lamContentSource = RepositoryLocator.instance.getLiveDataRepository().getLamContent(false)
    private val lamContentObserver = Observer<DataResource<LamContent>> { updateLamContent(it) }
    private fun updateLamContent(res: DataResource<LamContent>) {
        state.value = state.value?.copy(lamContentRes = res) ?: LoyaltyViewData(lamContentRes = res)
    }

    private val promotionSource = RepositoryLocator.instance.getLiveDataRepository().getLamPromotion(true)
    private val promotionObserver = Observer<DataResource<LamPromotion>> { updatePromotion(it) }
    private fun updatePromotion(res: DataResource<LamPromotion>) {
        state.value = state.value?.copy(lamPromotionRes = res) ?: LoyaltyViewData(lamPromotionRes = res)
    }

    private val vouchersSource = RepositoryLocator.instance.getLiveDataRepository().getLamVouchers(true)
    private val vouchersObserver = Observer<DataResource<List<LamVoucherLoyalty2>>> { updateVouchers(it) }
    private fun updateVouchers(res: DataResource<List<LamVoucherLoyalty2>>) {
        state.value = state.value?.copy(lamVouchersRes = res) ?: LoyaltyViewData(lamVouchersRes = res)
    }

    init {
        customerSource.observeForever(customerObserver)
        lamContentSource.observeForever(lamContentObserver)
        promotionSource.observeForever(promotionObserver)
        vouchersSource.observeForever(vouchersObserver)

        // Load loyalty content and promotion data in the background
        RepositoryLocator.instance.getLiveDataRepository().getLamContent(true).loadInBackground()
        RepositoryLocator.instance.getLiveDataRepository().getLamPromotion(true).loadInBackground()
    }

    /**
     * If a promotion is active but the user is not yet participating, reloads the promotion
     * and calls [onError] if the user still does not participate in it.
     */
    fun checkPromotionParticipation(onError: () -> Unit) {
        // Read once as a snapshot; a null state or an inactive promotion makes the call do
        // nothing, and onError is not called.
        val viewData = viewData.value

        if (viewData?.isPromotionActive() == true && !viewData.isParticipatingInPromo()) {
            // Without a promotion id, neither tracking, registration nor onError happens.
            viewData.lamPromotionRes.data?.id?.let {
                AnalyticsTracker.PromotionEvents.trackPromotionRegistration(PageType.PROMOTIONS, viewData.lamPromotionRes.data?.title)
                // registers the user in the campaign and reloads the promotion to make sure it took
                viewModelScope.launch {
                    // The first value that passes filterLoaded is taken; a null result, an error
                    // with no data, or a promotion still not joined all lead to onError.
                    val res = RepositoryLocator.instance.getLiveDataRepository().participatePromotion(it)
                        .filterLoaded()
                        .nullableFirstValue()

                    // no result or the user still does not participate
                    if (res?.data?.isParticipatingInPromo != true) {
                        // Runs inside viewModelScope, so it is skipped if the ViewModel is cleared
                        // before the response arrives.
                        onError()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without these removals the repository LiveData keep holding the observers, and through
        // them this ViewModel, after it is cleared.
        customerSource.removeObserver(customerObserver)
        lamContentSource.removeObserver(lamContentObserver)
        promotionSource.removeObserver(promotionObserver)
        vouchersSource.removeObserver(vouchersObserver)
    }
}
