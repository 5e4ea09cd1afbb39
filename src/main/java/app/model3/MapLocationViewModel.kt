package app.model3

import android.location.Address
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

/**
 * The location the click & collect store map shows, shared by the map (VelraLixMapFragment) and its
 * store search (VelraLixStoreSearchFragment): [latLng] a picked store's position, [address] the
 * customer's address the map was first centred on.
 */
class MapLocationViewModel : ViewModel() {
    val latLng = MutableLiveData<LatLng?>()
    val address = MutableLiveData<Address?>()
}
