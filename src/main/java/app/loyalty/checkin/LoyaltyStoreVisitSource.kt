/*
 * Decides a customer's store check-in outcome by streaming their recorded visits. It rejects the
 * request when five visits already exist or one falls on today, and otherwise makes a regional
 * store-visit request whose result becomes a check-in count. execute builds a flow that collects
 * the visit list through StoreVisitCollector. That collector forwards loading and error states
 * and, on success, collects the second request through CheckInResultMapper. Both collectors write
 * into the same downstream FlowCollector, so states from both requests reach the caller in one
 * sequence. The file-level suppression covers the LiveData casts of the provider's results.
 */
@file:Suppress("UNCHECKED_CAST")

package app.loyalty.checkin

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.content.StoreVisitResponse
import customer.CustomerIdentifier
import app.loyalty.checkin.StoreVisitUtils.isVisitToday
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import app.resource.mapResults
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * [CreateStoreVisitInUseCase] backed by [StoreVisitsProvider]: reports the customer's
 * check-in state for a store.
 */
internal class LoyaltyStoreVisitSource(
    private val repository: StoreVisitsProvider,
) : CreateStoreVisitInUseCase() {

    /**
     * getStoreVisits is called as soon as execute runs, but its LiveData is observed only once the
     * returned flow is collected.
     */
    override fun execute(
        customer: CustomerIdentifier,
        storeNumber: String,
        store: String?,
    ): Flow<ResourceState<StoreVisitResponse>> {
        val fetchedResults = repositoryFlow(customer)

        // Each collection creates a fresh StoreVisitCollector bound to this flow builder's
        // collector, so emissions stay inside the builder's coroutine.
        return flow {
            fetchedResults.collect(
                StoreVisitCollector(
                    collector = this,
                    customer = customer,
                    repository = repository,
                    storeNumber = storeNumber
                )
            )
        }
    }

    /**
     * Casts the provider's result to LiveData of DataResource, converts it into ResourceState with
     * mapResults, then exposes it as a Flow. If the provider returns a different runtime type, the
     * cast fails here.
     */
    private fun repositoryFlow(
        customer: CustomerIdentifier,
    ): Flow<ResourceState<List<StoreVisitEntity>>> = (repository
        // StoreVisitsProvider is the compiled (raw) form: all of the customer's visits, fetched fresh.
        .getStoreVisits(customer, null, null, true) as LiveData<DataResource<List<StoreVisitEntity>>>)
        .mapResults()
        .asFlow()

    private class StoreVisitCollector(
        private val collector: FlowCollector<ResourceState<StoreVisitResponse>>,
        private val repository: StoreVisitsProvider,
        private val customer: CustomerIdentifier,
        private val storeNumber: String,
    ) : FlowCollector<ResourceState<List<StoreVisitEntity>>> {

        override suspend fun emit(value: ResourceState<List<StoreVisitEntity>>) {
            when (value.status) {
                ResourceState.Status.LOADING -> {
                    collector.emit(ResourceState.loading())
                }

                ResourceState.Status.ERROR -> {
                    // A missing error or message falls back to fixed text, so the Error response
                    // always carries a reason.
                    val errorMessage = value.error?.message ?: "Unknown error"
                    collector.emit(ResourceState.errorFrom(
                        data = StoreVisitResponse.Error(
                            reason = errorMessage
                        )
                    ))
                }
                ResourceState.Status.SUCCESS -> {
                    // A null list counts as zero visits. Five or more existing visits, for example
                    // 5, end here with MaxCheckIns before any date check or regional request.
                    val totalCheckIns = value.data?.size ?: 0
                    val maxCheckIns = totalCheckIns >= 5

                    if (maxCheckIns) {
                        collector.emit(ResourceState.errorFrom(data = StoreVisitResponse.MaxCheckIns))
                        return
                    }

                    // Today's registered customer check in
                    val todaysCheckIns = value.data?.firstOrNull { it.isVisitToday }
                    // This runs after the limit check, so MaxCheckIns takes precedence when both
                    // conditions hold. One visit dated today is enough to block another check-in
                    // the same day.
                    if (todaysCheckIns != null) {
                        collector.emit(ResourceState.errorFrom(data = StoreVisitResponse.VisitExists))
                        return
                    }

                    // No visit today yet: continue with the store check-in request
                    val checkInsWithDocumentation = (repository.getStoreVisitsForRegion(customer, storeNumber) as LiveData<DataResource<Unit>>)
                        .mapResults()
                        .asFlow()

                    // Collection suspends inside this emit, so the outer visit flow delivers no
                    // further value until this inner collection ends. The size passed is the visit
                    // count before the new check-in.
                    checkInsWithDocumentation.collect(
                        CheckInResultMapper(
                            collector = collector,
                            size = totalCheckIns
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps the regional request's states into check-in responses, using size as the number of
     * visits recorded before this check-in.
     */
    private class CheckInResultMapper(
        private val collector: FlowCollector<ResourceState<StoreVisitResponse>>,
        private val size: Int
    ) : FlowCollector<ResourceState<*>> {

        override suspend fun emit(value: ResourceState<*>) {
            mapResult(value)
        }

        private suspend fun mapResult(result: ResourceState<*>) {
            when (result.status) {
                ResourceState.Status.LOADING -> {
                    collector.emit(ResourceState.loading())
                }

                ResourceState.Status.SUCCESS -> {

                    // The new check-in is counted on top of the existing ones: a size of 2 gives a
                    // count of 3 and 2 remaining.
                    val checkInCount = size + 1
                    val remainingCheckIns = 5 - checkInCount

                      // Counts from 1 to 4 report progress. A count of 5, reached when size was 4,
                      // reports Completed. Any other count is reported as an error.
                      if (checkInCount in 1..4) {
                        collector.emit(ResourceState.success(StoreVisitResponse.CheckIns(
                                count = checkInCount,
                                remaining = remainingCheckIns
                            ))
                        )
                    } else if (checkInCount == 5) {
                        collector.emit(ResourceState.success(
                            StoreVisitResponse.Completed
                        ))
                    } else {
                        collector.emit(ResourceState.errorFrom(
                            data = StoreVisitResponse.Error(
                                reason = "Unexpected number of check-ins"
                            )
                        ))
                    }
                }

                ResourceState.Status.ERROR -> {
                    // On error the data payload is ignored; only the error's message is used.
                    val errorMessage = result.error?.message ?: "Unknown error"
                    collector.emit(ResourceState.errorFrom(
                        data = StoreVisitResponse.Error(
                            reason = errorMessage
                        )
                    ))
                }
            }
        }
    }
}
