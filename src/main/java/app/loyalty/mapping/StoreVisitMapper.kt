package app.loyalty.mapping

import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import com.brisadex.repositories.repository.loyalty3.responses.StoreVisitResponse

/**
 * One store visit of the loyalty BFF's page as the loyalty tables store it.
 */
object StoreVisitMapper {
    fun toStoreVisitEntity(response: StoreVisitResponse): StoreVisitEntity = StoreVisitEntity(
        customerNumber = response.customerNumber,
        storeNumber = response.storeNumber,
        visitDate = response.visitDate.toBffDate(),
        storeBrandType = response.storeBrandType,
    )
}
