/*
 * Declares a detailed address lookup that adds a validateDiffAddress flag to the country, source
 * and salesforceId inputs, delivering its result as LiveData.
 */
package app.customer.registration;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.customer.Customer;
import com.brisadex.repositories.repository.customer.CustomerAddress;

public interface ExtendedCustomerAddressLoader {

    LiveData loadCustomerAddressDetailed(Customer customer, CustomerAddress customerAddress, boolean extendedSearch, String countryCode, boolean validateDiffAddress, String source, String salesforceId);
}
