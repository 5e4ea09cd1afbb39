/*
 * Asks the store service whether an email is already registered, sending a JSON object with a
 * single email property together with the store's country and language. The response body is
 * passed through unchanged, so a response without a body yields null data.
 */
package com.brisadex.repositories.repository.customer

import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator

class EmailRegistrationStatusMediator(
    private val email: String,
    private val repository: CustomerRepositoryImpl,
) : RemoteResourceMediator<EmailRegistrationStatusDralelorDTO, EmailRegistrationStatusDralelorDTO>() {

    override fun handleApiCallResult(
        apiResponse: ApiResponse<EmailRegistrationStatusDralelorDTO>,
    ): EmailRegistrationStatusDralelorDTO? = apiResponse.body

    override suspend fun makeApiCall(): ApiResponse<EmailRegistrationStatusDralelorDTO> {
        val json = JsonObject()
        json.addProperty("email", email)
        return repository.dralelorStoreService.validateEmail(
            repository.getSettingsRepository().storeConfig.country,
            repository.getSettingsRepository().storeConfig.language,
            json,
        ).await()
    }
}
