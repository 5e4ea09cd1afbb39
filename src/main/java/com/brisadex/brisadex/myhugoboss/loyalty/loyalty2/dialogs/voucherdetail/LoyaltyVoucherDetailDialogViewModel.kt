/*
 * Gathers three repository streams, loyalty content, one voucher and the basket, into a single
 * ViewData for the voucher detail dialog. Each stream has its own observer that copies the latest
 * resource into its own field of viewData, so the other two fields keep their last values. The
 * streams are observed forever from init and released in onCleared; setVoucherId picks the
 * voucher, and checkVoucherCode separately tries to add a voucher's code to the basket.
 */
package com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.voucherdetail

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.locator2.RepositoryLocator
import app.util5.filterLoaded
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.isLoading as isDataLoading
import kotlinx.coroutines.launch

class LoyaltyVoucherDetailDialogViewModel : ViewModel() {
    private val viewData: MutableLiveData<ViewData> = just(ViewData())
    private val viewDataLive: LiveData<ViewData> = viewData

    private val lamContentSource = RepositoryLocator.instance.getLiveDataRepository().getLamContent(false)
    /**
     * If viewData has no value, starts from a default ViewData so the other fields read as
     * loading.
     */
    private val lamContentObserver = Observer<DataResource<LamContent>> { t -> viewData.value = viewData.value?.copy(lamContentRes = t) ?: ViewData(lamContentRes = t) }

    private val voucherIdInput = just<String?>(null)

    /**
     * switchMap drops the previous voucher source on each new id; until setVoucherId is called the
     * id is null and a loading resource is emitted, so isLoading stays true.
     */
    private val voucherSource = voucherIdInput.switchMap { id -> id?.let(RepositoryLocator.instance.getLiveDataRepository()::getVoucher) ?: just(DataResource.loading()) }
    private val voucherObserver = Observer<DataResource<LamVoucherLoyalty2>> { t -> viewData.value = viewData.value?.copy(voucherRes = t) ?: ViewData(voucherRes = t) }

    private val basketSource = RepositoryLocator.instance.getBasketRepository().getBasket()
    private val basketObserver = Observer<DataResource<Basket>> { t -> viewData.value = viewData.value?.copy(basketRes = t) ?: ViewData(basketRes = t) }

    init {
        lamContentSource.observeForever(lamContentObserver)
        voucherSource.observeForever(voucherObserver)
        basketSource.observeForever(basketObserver)
    }

    fun checkVoucherCode(voucher: LamVoucherLoyalty2, callback: (Boolean) -> Unit) {
        val code = voucher.code
        // A voucher without a code reports failure at once, without calling the basket repository.
        if(code == null) {
            callback(false)
            return
        }

        viewModelScope.launch {
            // Waits for the first value that passes filterLoaded; the callback gets true only for
            // SUCCESS and false for any other status or a null value. Because this runs in
            // viewModelScope, it is cancelled and the callback skipped if the ViewModel is cleared
            // first.
            val voucherRes = RepositoryLocator.instance.getBasketRepository().addCouponCode(code).filterLoaded().nullableFirstValue()
            callback(voucherRes?.status == DataResource.Status.SUCCESS)
        }
    }

    @Suppress("unused")
    @Keep
    data class ViewData(val lamContentRes: DataResource<LamContent> = DataResource.loading(),
                        val voucherRes: DataResource<LamVoucherLoyalty2> = DataResource.loading(),
                        val basketRes: DataResource<Basket> = DataResource.loading()) {

        /**
         * True while any one of the three resources is still loading.
         */
        fun isLoading() = lamContentRes.isDataLoading || voucherRes.isDataLoading || basketRes.isDataLoading
    }

    fun getViewData(): LiveData<ViewData> = viewDataLive

    fun setVoucherId(voucherId: String) {
        voucherIdInput.value = voucherId
    }

    override fun onCleared() {
        super.onCleared()

        // Observers added with observeForever are not removed by any lifecycle, so each must be
        // detached here or the sources would keep referencing this ViewModel.
        lamContentSource.removeObserver(lamContentObserver)
        voucherSource.removeObserver(voucherObserver)
        basketSource.removeObserver(basketObserver)
    }
}
