/*
 * Fetches product data and size recommendations from the ObbeRa service, wrapping each request in
 * a RemoteResourceMediator that publishes the outcome as LiveData of DataResource. Both mediators
 * first check the settings permission, derive a brand product id from the shop product id and read
 * country and language from the mandator. Both then request a bearer token before the main call.
 * Recommendations also need a session id read from the stored config, plus a JSON body built from
 * the variant sizes. Config refreshes go through the database's config DAO.
 */
package obbera

import androidx.lifecycle.LiveData

import com.google.gson.JsonObject
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.obbera.responses.SizeRecommendationResponse
import com.brisadex.repositories.repository.obbera.responses.toSizeRecommendations
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.resources.DataResource

import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ObbeRaRepositoryImpl(
        val obbeRaService: ObbeRaService,
        private val appDatabase: AppDatabase,
        val settingsRepository: SettingsRepository
) : ObbeRaRepository {

    /**
     * Runs on the Default dispatcher and returns the sessionId of the config value given by
     * nullableFirstValue, or null when there is no value; fetchSizeRecommendations stops with a
     * 400 error on null.
     */
    suspend fun fetchSessionId() = withContext(Dispatchers.Default) {
        configSync.getConfigLiveData().nullableFirstValue()?.sessionId
    }
    
    /**
     * Config DAO from the database; it provides the config LiveData read by fetchSessionId and the
     * load and update calls used by refreshConfig.
     */
    private val configSync = appDatabase.getObbeRaConfigDao()
    
    override fun fetchToken(productId: String): LiveData<DataResource<Boolean>> {

        return object : RemoteResourceMediator<Boolean, Any>() {

            /**
             * Reports only whether the call succeeded; the product body itself is discarded.
             */
            override fun handleApiCallResult(apiResponse: ApiResponse<Any>): Boolean {
                return apiResponse.isSuccessful
            }

            override suspend fun makeApiCall(): ApiResponse<Any> {

                // check if we should do the request
                if (!settingsRepository.isObberaAllowed()) return ApiResponse.fromValue()

                // actual implementation

                // derive the brand product id from the shop product id
                val realProductId = productId.substring(4, productId.length).replace("_", "")
                // Needs a productId of at least four characters, or substring throws; for example
                // abcd12_34 becomes 12_34, then 1234, then boss-1234.
                val brandProductId = "boss-$realProductId"

                val countryUpper = settingsRepository.getMandator().dralelorServerCountry
                val languageLower = settingsRepository.getMandator().language

                // The token is requested for mandator.country, while the product filters use
                // the shop country and language. A missing token returns a 400 error and
                // fetchProduct is never called.
                val token = obbeRaService.generateToken(settingsRepository.getMandator().country, languageLower).await().body?.token
                        ?: return ApiResponse.fromError("No valid token", 400)

                return obbeRaService.fetchProduct(brandProductId, languageLower, countryUpper, "Bearer $token").await()
            }
        }

    }

    override fun fetchSizeRecommendations(productId: String, sizes: List<ProductVariantSize>): LiveData<DataResource<List<SizeRecommendation>>> {
        
        return object : RemoteResourceMediator<List<SizeRecommendation>, SizeRecommendationResponse>() {

            /**
             * A null body yields an empty list rather than null.
             */
            override fun handleApiCallResult(apiResponse: ApiResponse<SizeRecommendationResponse>): List<SizeRecommendation> {
                val sizeRecommendationResponse = apiResponse.body
                return sizeRecommendationResponse?.toSizeRecommendations() ?: listOf()
            }

            override suspend fun makeApiCall(): ApiResponse<SizeRecommendationResponse> {
                
                // check if we should do the request
                if (!settingsRepository.isObberaAllowed()) return ApiResponse.fromValue()

                // derive the brand product id from the shop product id
                val realProductId  = productId.substring(4, productId.length).replace("_", "")
                // Same brand id derivation as in fetchToken, with the same four-character minimum.
                val brandProductId = "boss-$realProductId"
                val countryUpper   = settingsRepository.getMandator().dralelorServerCountry
                val languageLower  = settingsRepository.getMandator().language

                // check if we have a session id
                val sessionId = fetchSessionId() ?: return ApiResponse.fromError("No valid sessionId", 400)

                // generate token
                val token = obbeRaService.generateToken(settingsRepository.getMandator().country, languageLower).await().body?.token

                val parameters = JsonObject()

                // Maps each size name to its orderable flag, treating null as false; for example,
                // S orderable and M with no flag give {S: true, M: false}, and a repeated name
                // keeps its last value.
                sizes.forEach {
                    val name = it.size.name
                    val available = it.orderable ?: false
                    parameters.addProperty(name, available)
                }

                val attributes = JsonObject()

                attributes.addProperty("isImmediate", true)
                attributes.addProperty("shopCountry", countryUpper)
                attributes.addProperty("shopLanguage", languageLower)
                attributes.add("manufacturedSizes", parameters)

                val dataObject = JsonObject()
                dataObject.add("attributes", attributes)
                dataObject.addProperty("type","recommendations")

                // Resulting body: data holding attributes (isImmediate, shopCountry, shopLanguage,
                // manufacturedSizes) and type recommendations.
                val requestBody = JsonObject()
                requestBody.add("data", dataObject)

                // The token is checked only after the body is built but before any recommendations
                // request, so a missing token still ends in a 400 error.
                if (token == null) return ApiResponse.fromError("No valid token", 400)

                return obbeRaService.fetchRecommendations(brandProductId, sessionId, "Bearer $token", requestBody).await()
            }
        }
    }

    /**
     * Loads the current config through the DAO, then passes the new one to its updateConfig.
     */
    override fun refreshConfig(config: ObbeRaConfig) {

        configSync.loadConfig()
        configSync.updateConfig(config)
    }
}
