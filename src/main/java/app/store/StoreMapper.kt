package app.store

import com.brisadex.repositories.repository.store.BaseStore

/**
 * How a store's address is shown on one line (map info windows).
 */
object StoreMapper {
    /**
     * Street, then postal code and city: "Main St 1, 12345 Berlin".
     */
    fun formatAddress(store: BaseStore): String = store.address + ", " + store.postalCode + " " + store.city
}
