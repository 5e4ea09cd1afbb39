package data.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.content.EngagementMessage
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import app.resource.mapResults
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity
import de.renrifen.mad.core.resources.DataResource
import engagement.mapping.toModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreVisitsFlowSourceImpl(private val storeVisitsProvider: StoreVisitsProvider) : StoreVisitsFlowSource {

    @Suppress("UNCHECKED_CAST")
    override fun getEngagementMessages(): Flow<ResourceState<List<EngagementMessage>>> =
        // StoreVisitsProvider is the compiled (raw) form: the messages of the collections with this symbol. Fetched afresh: only
        // this fetch stores the messages, and the dashboard's own fetch of the collections leaves none to read.
        (storeVisitsProvider.getStoreVisitsByStore(true, "VISIT_BOSS") as LiveData<DataResource<List<EngagementMessageEntity>>>)
            .mapResults().asFlow()
            .map { ResourceState(it.status, it.data?.toModels(), it.error) }
}
