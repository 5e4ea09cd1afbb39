/*
 * Picks the first address flagged preferred, else the first address; returns null for a null or
 * empty list.
 */
package app.basket.delivery

import com.brisadex.repositories.repository.customer.CustomerAddress

class PreferredAddressSelector: CustomerAddressMapper() {

  override fun mapAddress(typeInfos: List<CustomerAddress>?): CustomerAddress? {
    return typeInfos?.run {
      firstOrNull { it.preferred == true }
        ?: firstOrNull()
    }
  }
}
