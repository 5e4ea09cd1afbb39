package app.basket.delivery;

import com.brisadex.repositories.repository.customer.CustomerAddress;

import java.util.List;

/**
 * Takes the address list; subclasses decide which entry maps and what an empty list returns.
 */
public abstract class CustomerAddressMapper {
    public abstract CustomerAddress mapAddress(List<CustomerAddress> addresses);
}
