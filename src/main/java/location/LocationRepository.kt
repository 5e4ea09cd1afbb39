package location

import android.content.Context
import android.location.Address
import android.location.Location
import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType
import de.renrifen.mad.core.resources.DataResource

/**
 * The device location, geocoding and the shop's content pages, as RepositoryLocator hands them out;
 * app.dralelor.location.DralelorRepository implements it.
 */
interface LocationRepository {

    /**
     * The stored content page of the type, refreshed from the server.
     */
    fun loadMoreContent(moreContentType: MoreContentType): LiveData<DataResource<MoreContentModel>>

    /**
     * The device's location updates.
     */
    fun getLocation(context: Context): LiveData<DataResource<Location>>

    /**
     * The address found for the text, in the market's locale.
     */
    fun geocodeAddress(context: Context, address: String): LiveData<DataResource<Address>>
}
