/*
 * Provides location-related data behind LocationRepository. Content pages of a given type are read
 * from the local database and refreshed from the remote API through a LocalRemoteResourceMediator,
 * which replaces the stored row with the mapped network result. The device location comes straight
 * from a LocationLiveData. Address lookups go through the nested GeocodingMediator, which receives
 * the repository itself so it can read the mandator's locale.
 */
package app.dralelor.location

import android.content.Context
import android.location.Address
import android.location.Location
import androidx.lifecycle.LiveData
import app.morecontent.MoreContentDao
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.toMoreContentModel
import com.brisadex.repositories.network.dralelor.dto.MoreContentModelNetworkDraleLorDTO
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType
import de.renrifen.mad.core.location.GeocodingLiveData
import de.renrifen.mad.core.location.LocationLiveData
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import location.LocationRepository
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.NetworkResourceMediator

class DralelorRepository(
    private val dralelorService: DraleLorApi,
    private val appDatabase: AppDatabase,
    val mandator: Mandator
) : LocationRepository {

    /**
     * Fetched once, so every content mediator created by this repository uses the same DAO.
     */
    private val contentDao: MoreContentDao = appDatabase.getMoreContentDao()

    override fun loadMoreContent(moreContentType: MoreContentType): LiveData<DataResource<MoreContentModel>> {
        return object : LocalRemoteResourceMediator<MoreContentModel, MoreContentModelNetworkDraleLorDTO>(appDatabase) {
            @Suppress("UNCHECKED_CAST")
            override suspend fun loadFromDb(): LiveData<MoreContentModel> {
                // The unchecked cast is not verified at runtime, so a wrong element type would
                // only fail where a value is read.
                return contentDao.getByType(moreContentType) as LiveData<MoreContentModel>
            }

            override suspend fun makeApiCall(model: MoreContentModel?): ApiResponse<MoreContentModelNetworkDraleLorDTO> {
                // The content type's value selects the page, and the cached model passed in is not
                // used for the request.
                return dralelorService.getContentPage(moreContentType.value)
            }

            override fun saveApiCallResult(response: ApiResponse<MoreContentModelNetworkDraleLorDTO>, model: MoreContentModel?): Boolean {
                // Returns false and leaves the stored data untouched when the body is null or maps
                // to null. Otherwise the row matching the mapped model is deleted before the model
                // is inserted, so the new row replaces the old one.
                response.body?.let {
                    val mapped = it.toMoreContentModel()
                    if (mapped != null) {
                        contentDao.delete(mapped)
                        contentDao.insert(mapped)
                        return true
                    }
                }
                return false
            }
        }
    }

    override fun getLocation(context: Context): LiveData<DataResource<Location>> {
        return LocationLiveData(context)
    }

    override fun geocodeAddress(context: Context, address: String): LiveData<DataResource<Address>> {
        return GeocodingMediator(
            context,
            this,
            address
        )
    }

    /**
     * Network-only mediator whose API call is a geocoding LiveData for the address in the
     * mandator's locale. The result is the response body unchanged, which is null when the body is
     * null.
     */
    class GeocodingMediator(
        private val context: Context,
        private val repository: DralelorRepository,
        private val address: String
    ) : NetworkResourceMediator<Address, Address>() {

        override fun createApiCall(): LiveData<ApiResponse<Address>> {
            return GeocodingLiveData(context, repository.mandator.locale, address)
        }

        override fun handleApiCallResult(apiResponse: ApiResponse<Address>): Address? {
            return apiResponse.body
        }
    }
}
