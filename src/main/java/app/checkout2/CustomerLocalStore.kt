package app.checkout2

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.CustomerTable
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry
import java.util.Calendar

abstract class CustomerLocalStore {
    abstract fun clearOrders()

    abstract fun clearBasket()

    abstract fun clearCustomerData()

    abstract fun clearAddresses()

    fun clearAll() {
        clearBasket()
        clearOrders()
        clearCustomerData()
        clearAddresses()
    }

    abstract fun getCustomer(customerId: String): Customer?

    /**
     * The stored customer (with addresses), null when none is stored.
     */
    abstract fun getCurrentCustomer(): Customer?

    /**
     * The sizes the customer asked to be told about when they are back in stock.
     */
    abstract fun observeAddressesForProducts(): LiveData<List<ProductAvailabilityEntry>>

    /**
     * The stored customer (with addresses), as getCurrentCustomer, on every change.
     */
    abstract fun observeCustomers(): LiveData<Customer>

    abstract fun observeAddress(addressId: Int): LiveData<CustomerAddress>

    abstract fun observeAddresses(customerId: String): LiveData<List<CustomerAddress>>

    protected abstract fun deleteExpiredAvailability()

    abstract fun insertPushToken(pushToken: CustomerPushToken)

    protected abstract fun insertAddresses(list: ArrayList<CustomerAddress>)

    protected abstract fun deleteAddresses(list: ArrayList<CustomerAddress>)

    fun updateAvailability(entry: ProductAvailabilityEntry) {
        // Entries older than six months are pruned before the insert, and expired entries are
        // removed after it.
        deleteOlderThan(Calendar.getInstance().timeInMillis - VALID_PERIOD_MS)
        insertAvailability(entry)
        deleteExpiredAvailability()
    }

    fun saveAddresses(addresses: List<CustomerAddress>) {
        // Copied into an ArrayList because the update and insert hooks require that type. Stored
        // addresses are updated, new ones inserted.
        val addressList = ArrayList(addresses)
        deleteAddresses(addressList)
        insertAddresses(addressList)
    }

    fun saveCustomer(customer: Customer) {
        // A stored row of the customer is updated, otherwise the customer is inserted.
        deleteCustomerTable(customer)
        insertCustomer(customer)
    }

    fun removeCustomerData(customerId: String) {
        // Keeps only this customer: the other customers' addresses are deleted before the other
        // customers themselves.
        removeCustomer(customerId)
        removeCustomerCache(customerId)
    }

    abstract fun removeCustomer(customerId: String)

    abstract fun removeCustomerCache(customerId: String)

    companion object {
        /**
         * 6 months
         */
        private const val VALID_PERIOD_MS: Long = 1000L * 60L * 60L * 24L * 30L * 6L
    }

    protected abstract fun deleteOlderThan(date: Long)

    abstract fun deleteAddressesFor(baseId: String)

    protected abstract fun deleteCustomerTable(customerTable: CustomerTable)

    protected abstract fun insertCustomer(customerTable: CustomerTable)

    protected abstract fun insertAvailability(productAvailabilityEntry: ProductAvailabilityEntry)
}
