/*
 * Declares an address lookup taking a customer, an address, an extended-search flag, country code,
 * source and salesforceId, delivering LiveData.
 */
package app.customer.registration;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.customer.Customer;
import com.brisadex.repositories.repository.customer.CustomerAddress;

public interface CustomerAddressLoader {

    LiveData loadCustomerAddress(Customer customer, CustomerAddress customerAddress, boolean extendedSearch, String countryCode, String source, String salesforceId);
}
