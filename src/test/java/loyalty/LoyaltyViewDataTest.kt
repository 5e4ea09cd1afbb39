package loyalty

import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When the loyalty hub (L1) reports the programme as unavailable. */
class LoyaltyViewDataTest {

    private val networkError = DataResource.ResourceError("networkTransactionError", "offline")

    @Test
    fun networkErrorsCountOnlyWithoutData() {
        val loaded = LoyaltyViewData(
            customerRes = DataResource.success(null),
            lamContentRes = DataResource.success(null),
            lamPromotionRes = DataResource.success(null),
            lamVouchersRes = DataResource.success(emptyList()),
        )
        assertFalse(loaded.isLoading)
        assertFalse(loaded.hasErrors())
        // a network error is ignored while its data is still there, not without it; other errors always count
        assertFalse(loaded.copy(customerRes = DataResource.error(networkError, Customer("c1"))).hasErrors())
        assertTrue(loaded.copy(lamPromotionRes = DataResource.error(networkError, null)).hasErrors())
        assertTrue(loaded.copy(customerRes = DataResource.error("GenericError", Customer("c1"))).hasErrors())
        // no vouchers counts as no data
        assertTrue(loaded.copy(lamVouchersRes = DataResource.error(networkError, emptyList())).hasErrors())
        assertTrue(LoyaltyViewData().isLoading)
    }
}
