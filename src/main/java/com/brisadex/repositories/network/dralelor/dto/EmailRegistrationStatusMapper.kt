/*
 * Maps the e-mail registration status DTO to a result. The message prefers message, then
 * errorMessage, then an empty string.
 */
package com.brisadex.repositories.network.dralelor.dto

import app.checkout2.EmailRegistrationStatusResult

fun EmailRegistrationStatusDralelorDTO.toEmailRegistrationStatus(): EmailRegistrationStatusResult {
    return EmailRegistrationStatusResult(
        processToken = processToken,
        message = message ?: errorMessage ?: "",
    )
}
