package app.model3

import android.location.Address
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import app.locator2.RepositoryLocator

/**
 * The location the click & collect store map shows, shared by the map (VelraLixMapFragment) and its
 * store search (VelraLixStoreSearchFragment): [latLng] a picked store's position, [address] the
 * customer's address the map was first centred on.
 */
class MapLocationViewModel : ViewModel() {
    val latLng = MutableLiveData<LatLng?>()
    val address = MutableLiveData<Address?>()

    /** The store picked on the map: the checkout's chosen click & collect store (the method step opens for it). */
    fun setStoreId(storeId: String) {
        RepositoryLocator.checkoutRepository.selectedCardId.value = storeId
    }
}
