/*
 * Stores an availability entry for a product size, built from the size id, base id, size label and
 * the current time in milliseconds. The entry is written through the customer DAO inside one
 * database transaction, and the LiveData carries the Boolean that the transaction returns.
 */
package com.brisadex.repositories.repository.customer

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.resources.mediator.LocalResourceMediator
import java.util.Calendar

class ProductAvailabilityMediator(
    private val sizeId: String,
    private val baseId: String,
    private val sizeLabel: String,
    private val repository: CustomerRepositoryImpl,
) : LocalResourceMediator<Boolean>() {

    class SaveAvailabilityTransaction(
        private val repository: CustomerRepositoryImpl,
        private val sizeId: String,
        private val baseId: String,
        private val sizeLabel: String,
    ) {
        fun saveAvailabilityEntry(entity: ProductAvailabilityEntry): Boolean {
            repository.appDatabase.getCustomerDao().updateAvailability(entity)
            return true
        }

        /**
         * saveAvailabilityEntry always returns true once the DAO call comes back.
         */
        fun run(): Boolean {
            val entity = ProductAvailabilityEntry(sizeId)
            entity.baseId = baseId
            entity.timestamp = Calendar.getInstance().timeInMillis
            entity.sizeLabel = sizeLabel
            return repository.appDatabase.makeTransaction { saveAvailabilityEntry(entity) }
        }
    }

    override fun loadFromDb(): LiveData<Boolean> =
        fromAsync { SaveAvailabilityTransaction(repository, sizeId, baseId, sizeLabel).run() }
}
