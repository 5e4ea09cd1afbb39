package app.network.hippo

import Rq.f_2
import Rq.s_2
import com.brisadex.repositories.network.hippo.dto.HippoMailDTO
import de.renrifen.mad.core.network.ApiResponse

interface HippoMailApi {
    /**
     * The email argument fills the {email} path segment of this fixed URL.
     */
    @f_2("https://api.hippoapi.com/v3/more/json/YOUR_API_KEY/{email}")
    suspend fun fetchMailDetails(@s_2("email") email: String): ApiResponse<HippoMailDTO>
}
