package app.network.hippo

import retrofit2.http.GET
import retrofit2.http.Path
import com.brisadex.repositories.network.hippo.dto.HippoMailDTO
import de.renrifen.mad.core.network.ApiResponse

interface HippoMailApi {
    /**
     * The email argument fills the {email} path segment of this path on the configured mail-check host.
     */
    @GET("v3/more/json/YOUR_API_KEY/{email}")
    suspend fun fetchMailDetails(@Path("email") email: String): ApiResponse<HippoMailDTO>
}
