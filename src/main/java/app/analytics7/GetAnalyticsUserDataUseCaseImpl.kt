/*
 * Builds analytics user data from the customer repository's id and access token. Any failure
 * becomes a logged error and a null result.
 */
package app.analytics7

import analytics.AnalyticsUserData
import com.brisadex.repositories.repository.customer.CustomerRepository
import logging.Logger2

internal class GetAnalyticsUserDataUseCaseImpl(
    private val logger: Logger2,
    private val customerRepository: CustomerRepository,
) : GetAnalyticsUserDataUseCase {

    override operator fun invoke(): AnalyticsUserData? {
        return try {
            AnalyticsUserData(commerceCustomerId = customerRepository.getCustomerId(), accessToken = customerRepository.getAccessToken())
        } catch (ex: Exception) {
            // Any Exception from either repository call ends here, so callers get null instead of
            // a throw.
            logger.error() { buildErrorMessage(ex) }
            null
        }
    }

    private fun buildErrorMessage(ex: Exception): String =
        "Error getting analytics user data: " + ex.message


}
