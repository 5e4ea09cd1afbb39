/*
 * Loads the loyalty content and promotion for the withdraw dialog and performs the withdrawal,
 * each in a coroutine on viewModelScope. loadPromotion publishes its outcome through viewData,
 * while checkWithdraw reports through callbacks instead.
 */
package com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.withdraw

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locator2.RepositoryLocator
import app.util5.filterLoaded
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.launch

class LoyaltyWithdrawPromotionDialogViewModel : ViewModel() {

    /**
     * Starts as loading; each loadPromotion run replaces it with success holding both models or
     * with error.
     */
    val viewData = just(DataResource.loading<ViewData>())

    /**
     * Keep stops code shrinking from removing or renaming this class and its members.
     */
    @Keep
    data class ViewData(
        val lamContent: LamContent,
        val lamPromotion: LamPromotion,
    )

    fun loadPromotion(promotionId: String) {
        viewModelScope.launch {
            // Content is requested first, and the promotion only after content succeeds. A null
            // first value, a non-SUCCESS status or null data all end in error; for example,
            // content with SUCCESS but null data sets error and skips the promotion request.
            val contentResource = RepositoryLocator.instance
                .getLiveDataRepository()
                .getLamContent(false)
                .filterLoaded()
                .nullableFirstValue()
            val content = contentResource?.data
            if (contentResource?.status != DataResource.Status.SUCCESS || content == null) {
                viewData.value = DataResource.error()
                return@launch
            }

            // Same check as for content; success is published only when both pass.
            val promoResource = RepositoryLocator.instance
                .getLiveDataRepository()
                .getLamPromotion(false)
                .filterLoaded()
                .nullableFirstValue()
            val promo = promoResource?.data
            if (promoResource?.status != DataResource.Status.SUCCESS || promo == null) {
                viewData.value = DataResource.error()
                return@launch
            }

            viewData.value = DataResource.success(
                ViewData(content, promo)
            )
        }
    }

    // onSuccess only once the promotion has loaded and the user no longer participates in it
    fun checkWithdraw(
        promotionId: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // viewModelScope runs on the main dispatcher, so the callbacks may touch views, and they
        // are never called once the view model is cleared.
        viewModelScope.launch {
            val promoResource = RepositoryLocator.instance
                .getLiveDataRepository()
                .withdrawPromotion(promotionId)
                .filterLoaded()
                .nullableFirstValue()
            val promotion = promoResource?.data
            // A SUCCESS response whose promotion still reports participation counts as failure and
            // calls onError.
            if (promoResource?.status != DataResource.Status.SUCCESS || promotion == null || promotion.isParticipatingInPromo) {
                onError()
            } else {
                onSuccess()
            }
        }
    }
}
