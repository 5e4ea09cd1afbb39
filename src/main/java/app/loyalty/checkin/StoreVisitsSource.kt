/*
 * Turns the logged-in customer's page of store visits into a flow of states that carry only the
 * number of visits. The user is read once per call: if none is logged in, a one-item error flow is
 * returned. Otherwise the provider's LiveData is mapped to results, converted to a Flow, and each
 * status is rewritten.
 */
package app.loyalty.checkin

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.customer.GetLoggedUserUseCase
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import app.resource.mapResults
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class StoreVisitsSource(
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
    private val loyalty3Repository: StoreVisitsProvider
) : StoreVisitsSourceBase() {

    override fun observeVisits(
        page: Int?,
        pageSize: Int?,
        refresh: Boolean
    ): Flow<ResourceState<*>> {
        // The user is looked up only when this method is called, so a later login does not affect
        // a flow that has already been returned.
        val user = getLoggedUserUseCase.execute()

        if (user == null) {
            return flow { emit(ResourceState.error<Any>("User not logged")) }
        }

        // StoreVisitsProvider is the compiled (raw) form; the page carries the customer's visits.
        @Suppress("UNCHECKED_CAST")
        val callbackFlow = loyalty3Repository.getCustomerStoreVisitsPage(user, page, pageSize, refresh) as LiveData<DataResource<List<StoreVisitEntity>>>
        val visitsState: Flow<ResourceState<List<StoreVisitEntity>>> = callbackFlow.mapResults().asFlow()

        return visitsState.map { state ->
            when (state.status) {
                ResourceState.Status.LOADING -> ResourceState.loading<Int>()
                ResourceState.Status.SUCCESS -> {
                    // Null data counts as zero visits; for example, a page with three entities
                    // becomes success(3).
                    val visits = state.data?.size ?: 0
                    ResourceState.success(data = visits)
                }
                ResourceState.Status.ERROR -> {
                    // A fallback text is used when the error carries no message.
                    val errorMessage = state.error?.message ?: "Error getting store visits"
                    ResourceState.error<Exception>(errorMessage)
                }
            }
        }
    }
}
