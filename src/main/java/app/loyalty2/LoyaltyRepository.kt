/*
 * Content and promotion are loaded by separate paths that share the API client and the customer's
 * token. getLamContent makes six page calls in sequence and caches the result in content only when
 * all of them succeed. The promotion calls all go through loadPromotion, which caches the group in
 * promotion and posts it to promotionUpdates. followPromotion emits one result and then follows
 * promotionUpdates, so the forced reload after a join or withdraw reaches every screen already
 * observing.
 */
package app.loyalty2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.network.api.DraleLorApi
import com.brisadex.repositories.network.dralelor.dto.CustomDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkLamPromotionGroupDraleLorLoyalty2DTO
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamCampaignOverOuter
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamFaq
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamHowItWorks
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamNoActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamVouchers
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers

/**
 * The loyalty promotions (LAM): the content pages, the customer's promotion with its vouchers, and
 * joining or leaving the promotion. The last loaded content and promotion are kept in memory and
 * answered again unless force is set; a promotion or voucher list once loaded follows every later
 * load, so joining or leaving shows on the screens observing it.
 */
class LoyaltyRepository(
    private val loyaltyApi: DraleLorApi,
    private val customerRepository: CustomerRepository,
) : LiveDataRepository {

    /**
     * Null until every page has succeeded once, so the first getLamContent always goes to the
     * network.
     */
    private var content: LamContent? = null
    /**
     * The last successfully loaded group; loading and error results carry its part as their data.
     */
    private var promotion: PromotionGroup? = null
    /**
     * Receives every successfully loaded group; followPromotion maps it to each caller's part.
     */
    private val promotionUpdates = MutableLiveData<PromotionGroup>()

    /** The promotion and the vouchers the backend answers together. */
    private class PromotionGroup(val promotion: LamPromotion?, val vouchers: List<LamVoucherLoyalty2>)

    override fun getLamContent(force: Boolean): LiveData<DataResource<LamContent>> = liveData(Dispatchers.IO) {
        val cached = content
        // A cached answer is a single success with no loading step; force always refetches.
        if (cached != null && !force) {
            emit(DataResource.success(cached))
            return@liveData
        }
        // The old content rides along, so the screen can keep showing it during a refresh.
        emit(DataResource.loading(cached))
        // The indices 0 to 5 used below depend on this order of calls.
        val pages = listOf(
            loyaltyApi.getLamNoActivePromotion(), loyaltyApi.getLamActivePromotion(), loyaltyApi.getLamHowItWorks(),
            loyaltyApi.getLamFaq(), loyaltyApi.getLamCampaignOver(), loyaltyApi.getLamVouchers(),
        )
        // One failed page fails the whole content; for example, if only the FAQ fails, the error
        // carries its error and the cache stays unchanged.
        val failed = pages.firstOrNull { !it.isSuccessful }
        if (failed != null) {
            emit(DataResource.error(DataResource.ResourceError("networkTransactionError", failed.error), cached))
            return@liveData
        }
        // A page whose body fails to parse leaves only its own field null.
        val loaded = LamContent(
            noActivePromotion = pages[0].parse(NetworkLamNoActivePromotion::class.java)?.toLamNoActivePromotion(),
            activePromotion = pages[1].parse(NetworkLamActivePromotion::class.java)?.toLamActivePromotion(),
            howItWorks = pages[2].parse(NetworkLamHowItWorks::class.java)?.toLamHowItWorks(),
            faq = pages[3].parse(NetworkLamFaq::class.java)?.toFaq(),
            campaignOver = pages[4].parse(NetworkLamCampaignOverOuter::class.java)?.toLamCampaignOver(),
            vouchers = pages[5].parse(NetworkLamVouchers::class.java)?.toLamVouchers(),
        )
        content = loaded
        emit(DataResource.success(loaded))
    }

    /**
     * The same as getLamVouchers except for the part it picks from the group.
     */
    override fun getLamPromotion(force: Boolean): LiveData<DataResource<LamPromotion>> = followPromotion(force) { it.promotion }

    override fun getLamVouchers(force: Boolean): LiveData<DataResource<List<LamVoucherLoyalty2>>> = followPromotion(force) { it.vouchers }

    /** The first load's result, then, once loaded, the same part of every later load. */
    private fun <T> followPromotion(force: Boolean, part: (PromotionGroup) -> T?): LiveData<DataResource<T>> = liveData(Dispatchers.IO) {
        // This may be served from the cache; only force makes it call the API.
        val first = loadPromotion(force, part)
        emit(first)
        // Only a successful first load goes on to follow updates; an error ends the stream. On
        // attach, the current group in promotionUpdates is delivered, so the same data can arrive
        // twice.
        if (first.status == DataResource.Status.SUCCESS) {
            emitSource(promotionUpdates.map { DataResource.success(part(it)) })
        }
    }

    override fun getVoucher(voucherId: String): LiveData<DataResource<LamVoucherLoyalty2>> = liveData(Dispatchers.IO) {
        // This uses the cache and does not follow updates, so a later join or withdraw does not
        // refresh an open voucher.
        val vouchers = loadPromotion(false) { it.vouchers }
        val voucher = vouchers.data?.firstOrNull { it.id == voucherId }
        emit(
            when {
                vouchers.status == DataResource.Status.ERROR -> DataResource.error(vouchers.error)
                // This also applies when the loaded list is empty.
                voucher == null -> DataResource.error("voucher $voucherId not found")
                else -> DataResource.success(voucher)
            }
        )
    }

    override fun participatePromotion(promotionId: String): LiveData<DataResource<LamPromotion>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading(promotion?.promotion))
        // The token is read from the customer at call time, not kept.
        val response = loyaltyApi.participateLamPromotion(authorization(), promotionId)
        // A successful join forces a reload, which updates the cache and notifies followers. If
        // that reload fails, an error is emitted even though joining succeeded.
        emit(if (response.isSuccessful) loadPromotion(true) { it.promotion } else failure(response, promotion?.promotion))
    }

    override fun withdrawPromotion(promotionId: String): LiveData<DataResource<LamPromotion>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading(promotion?.promotion))
        val response = loyaltyApi.withdrawLamPromotion(authorization(), promotionId)
        // This follows the same path as participatePromotion.
        emit(if (response.isSuccessful) loadPromotion(true) { it.promotion } else failure(response, promotion?.promotion))
    }

    /**
     * The customer's promotion and vouchers, from memory unless force is set or nothing is loaded
     * yet; part picks what the caller wants from them.
     */
    private suspend fun <T> loadPromotion(force: Boolean, part: (PromotionGroup) -> T?): DataResource<T> {
        // takeIf drops the cache when force is set. A part that is null still gives a success with
        // null data.
        promotion?.takeIf { !force }?.let { return DataResource.success(part(it)) }
        val response = loyaltyApi.getLamAvailablePromotions(authorization())
        // On failure, the cached part, if there is one, becomes the error's data.
        if (!response.isSuccessful) return failure(response, promotion?.let(part))
        // A null body gives a group with no promotion and an empty voucher list.
        val group = response.body.toPromotionGroup()
        promotion = group
        // postValue is used because this runs on the IO dispatcher. Observers get the group later,
        // on the main thread.
        promotionUpdates.postValue(group)
        return DataResource.success(part(group))
    }

    /**
     * Vouchers that toLamVoucher maps to null are dropped.
     */
    private fun NetworkLamPromotionGroupDraleLorLoyalty2DTO?.toPromotionGroup() = PromotionGroup(
        this?.promotion?.toLamPromotion(),
        this?.vouchers.orEmpty().mapNotNull { it.toLamVoucher() },
    )

    private fun authorization(): String = customerRepository.customer?.authToken.orEmpty()

    /**
     * This uses the same error code as getLamContent's failures.
     */
    private fun <T> failure(response: ApiResponse<*>, data: T?): DataResource<T> =
        DataResource.error(DataResource.ResourceError("networkTransactionError", response.error), data)

    /**
     * Only the cBody string of the answer is parsed into the page type.
     */
    private fun <T> ApiResponse<CustomDraleLorDTO>.parse(type: Class<T>): T? = gsonInstance.safeFromJson(body?.cBody, type)
}
