/*
 * Deletes, inside one database transaction, the customer DAO rows tied to a size id, and yields
 * true.
 */
package com.brisadex.repositories.repository.customer

class SaveSizeIdTransaction(
    private val repository: CustomerRepositoryImpl,
    private val sizeId: String,
) {
    fun run(): Boolean = repository.appDatabase.makeTransaction {
        repository.appDatabase.getCustomerDao().deleteAddressesFor(sizeId)
        true
    }
}
