/*
 * Declares one address lookup taking a customer, an address, search and credit-card flags and a
 * salesforceId, delivering its result as LiveData.
 */
package app.customer.registration;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.customer.Customer;
import com.brisadex.repositories.repository.customer.CustomerAddress;

public interface BasicCustomerAddressLoader {

    LiveData loadCustomerAddressBasic(Customer customer, CustomerAddress customerAddress, boolean extendedSearch, String salesforceId, boolean isCreditCard);
}
