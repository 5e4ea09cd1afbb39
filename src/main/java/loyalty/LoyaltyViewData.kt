package loyalty

import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.isLoading

/**
 * Bundles the customer, loyalty content, promotion and voucher resources so they can be
 * observed through one single LiveData. Each resource defaults to a loading resource.
 */
data class LoyaltyViewData(
    val customerRes: DataResource<Customer> = DataResource.loading(),
    val lamContentRes: DataResource<LamContent> = DataResource.loading(),
    val lamPromotionRes: DataResource<LamPromotion> = DataResource.loading(),
    val lamVouchersRes: DataResource<List<LamVoucherLoyalty2>> = DataResource.loading(),
) {
    /**
     * A new instance stays loading until all four sources have emitted at least once.
     */
    val isLoading
        get() =
            customerRes.isLoading ||
                lamContentRes.isLoading ||
                lamPromotionRes.isLoading ||
                lamVouchersRes.isLoading

    /**
     * Check if any of the DataResource objects holds an error status.
     *
     * Network transaction errors are ignored as long as the resource still holds data.
     */
    fun hasErrors(): Boolean {
        // A network transaction error is ignored while cached data can still be shown; any other
        // error always counts. For example, an error whose reason contains networkTransactionError
        // and still holds data gives false.
        val customerError = customerRes.status == DataResource.Status.ERROR &&
                (customerRes.error?.reason?.contains("networkTransactionError") != true || customerRes.data == null)
        val lamContentError = lamContentRes.status == DataResource.Status.ERROR &&
                (lamContentRes.error?.reason?.contains("networkTransactionError") != true || lamContentRes.data == null)
        val lamPromotionError = lamPromotionRes.status == DataResource.Status.ERROR &&
                (lamPromotionRes.error?.reason?.contains("networkTransactionError") != true || lamPromotionRes.data == null)
        // For vouchers, an empty collection counts as no data, so a network error with zero
        // vouchers is reported.
        val lamVouchersError = lamVouchersRes.status == DataResource.Status.ERROR &&
                (lamVouchersRes.error?.reason?.contains("networkTransactionError") != true ||
                        lamVouchersRes.data.isNullOrEmpty())

        return customerError || lamPromotionError || lamContentError || lamVouchersError
    }

    /**
     * If the promotion is set to active or not.
     *
     * The promotion can be active even if the user is not participating in it.
     */
    fun isPromotionActive() = lamPromotionRes.data?.isActive ?: false

    /**
     * If the user is participating in the loyalty promotion
     */
    fun isParticipatingInPromo() = lamPromotionRes.data?.isParticipatingInPromo ?: false
}
