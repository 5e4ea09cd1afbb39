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

    abstract fun getCustomer(customerId: String): Customer

    abstract fun getCurrentCustomer(): Customer

    abstract fun observeCustomer(customerId: String): LiveData<Customer>

    abstract fun observeCustomers(): LiveData<List<Customer>>

    abstract fun observeAddress(addressId: Int): LiveData<CustomerAddress>

    abstract fun getAddresses(): LiveData<List<CustomerAddress>>

    protected abstract fun deleteExpiredAvailability()

    abstract fun insertPushToken(pushToken: CustomerPushToken)

    protected abstract fun insertNewAddresses(list: ArrayList<CustomerAddress>)

    protected abstract fun deleteAddresses(list: ArrayList<CustomerAddress>)

    fun updateAvailability(entry: ProductAvailabilityEntry) {
        // Entries older than six months are pruned before the insert, and expired entries are
        // removed after it.
        deleteOlderThan(Calendar.getInstance().timeInMillis - VALID_PERIOD_MS)
        insertAvailability(entry)
        deleteExpiredAvailability()
    }

    fun saveAddresses(addresses: List<CustomerAddress>) {
        // Copied into an ArrayList because the delete and insert hooks require that type.
        val addressList = ArrayList(addresses)
        deleteAddresses(addressList)
        insertNewAddresses(addressList)
    }

    fun saveCustomer(customer: Customer) {
        // Saving replaces the stored customer: the old row is deleted, then the new one is
        // inserted.
        deleteCustomer(customer)
        insertCustomer(customer)
    }

    fun removeCustomerData(customerId: String) {
        // The customer's addresses are deleted before the customer itself.
        deleteAddressesFor(customerId)
        removeCustomer(customerId)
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

    abstract fun deleteAddressesFor(customerId: String)

    protected abstract fun deleteCustomer(customerTable: CustomerTable)

    protected abstract fun insertCustomer(customerTable: CustomerTable)

    protected abstract fun insertAvailability(productAvailabilityEntry: ProductAvailabilityEntry)
}
