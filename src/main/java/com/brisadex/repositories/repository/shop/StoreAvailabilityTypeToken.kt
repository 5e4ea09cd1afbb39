/*
 * Gives Gson the generic list type for deserializing minimized store availability responses.
 */
package com.brisadex.repositories.repository.shop

import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.network.dralelor.dto.MinimizedAvailabilityStoreResponse

class StoreAvailabilityTypeToken : TypeToken<List<MinimizedAvailabilityStoreResponse>>()
