/*
 * Registers a customer and exposes the progress as LiveData of DataResource states, with an
 * optional email check before the registration request. loadCustomerAddressBasic emits loading and
 * asks the verification use case whether to check the email. If so, it waits for the first
 * non-loading result of the mail validation, which NonLoadingForwarder passes into a
 * MediatorLiveData. A failed check combined with validateEmail ends the stream with an
 * email-verification error. Otherwise the repository's registration stream is emitted through
 * mapResource, which reports successes to the recommendation repository and rewrites errors
 * through mapErrorToMessage.
 */
package app.customer.registration

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.checkout2.RegistrationResult
import app.errors.ServiceErrorType
import app.errors.toApiError
import app.errors.resolveStatus
import app.util5.sha256Hex
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.lifecycle2.LiveDataHolder
import recommendations.RecommendationRepository
import registration.ShouldDoHippoEmailVerificationUseCase

class CustomerRegistrationHandler(
    val customerRepository: CustomerRepository,
    val recommendationRepository: RecommendationRepository,
    val settingsRepository: SettingsRepository,
    private val getRegistrationProviderUseCase: LiveDataHolder<*>,
    private val shouldDoHippoEmailVerificationUseCase: ShouldDoHippoEmailVerificationUseCase,
) : BasicCustomerAddressLoader {
    /**
     * Runs once per emission of the registration stream, so each SUCCESS emission sets the user id
     * again. Loading and other states pass through unchanged.
     */
    private fun mapResource(resource: DataResource<RegistrationResult>): DataResource<RegistrationResult> =
        when (resource.status) {
            DataResource.Status.SUCCESS -> {
                // A null result or null customer number sets the id to an empty string instead of
                // a hash.
                val hashedCustomerId = (resource.data as RegistrationResult?)?.customerNumber?.sha256Hex() ?: ""
                recommendationRepository.setUserId(hashedCustomerId)
                resource
            }

            // The error keeps the resource's data, so any partial result stays available to
            // observers.
            DataResource.Status.ERROR -> {
                // The error message holds the shop's fault JSON; if it is missing or fails to
                // parse, the mapping falls back to the default reason.
                val apiError = resource.toApiError()
                // Only the mapped type is kept from the parsed error, as the error's reason (read
                // back by toApiError).
                DataResource.error(DataResource.ResourceError(mapErrorToMessage(apiError)), resource.data)
            }

            else -> resource
        }

    override fun loadCustomerAddressBasic(
        customer: Customer,
        address: CustomerAddress?,
        isDefault: Boolean,
        password: String,
        validateEmail: Boolean,
    ) =
        liveData<DataResource<RegistrationResult>> {
            emit(DataResource.loading())
            // A true result from this check makes email validation run before registration. A
            // false result goes straight to registration.
            val shouldVerify =
                shouldDoHippoEmailVerificationUseCase.isEmailRegistrationAllowed(
                    getRegistrationProviderUseCase,
                    settingsRepository.getMandator(),
                )
            if (shouldVerify) {
                // Throws inside the liveData block when the check is required and the customer has
                // no email.
                val email = checkNotNull(customer.email) { "Email is required, but is null" }
                // Only the first result that is no longer loading counts
                val nonLoadingVerification = MediatorLiveData<Any?>()
                nonLoadingVerification.addSource(
                    customerRepository.validateMail(email),
                    Observer<Any?>(NonLoadingForwarder(nonLoadingVerification)),
                )
                // Counts as verified only when the forwarded resource is SUCCESS with data exactly
                // true. A null value, an error, or any other data counts as unverified.
                val emailVerified =
                    (nonLoadingVerification.nullableFirstValue() as DataResource<*>?)
                        ?.let { it.status == DataResource.Status.SUCCESS && it.data == true }
                        ?: false
                // With validateEmail false, an unverified email still proceeds to registration.
                // The check's outcome then has no effect.
                if (validateEmail && !emailVerified) {
                    emit(DataResource.error(DataResource.ResourceError(ErrorReason.EMAIL_VERIFICATION_FAILED.getType()), null))
                    return@liveData
                }
            }

            // Registration starts only after the optional check above has completed.
            emitSource(
                customerRepository.registerCustomer(customer, address, isDefault, password)
                    .map {
                        mapResource(it)
                    }.loadInBackground(),
            )
        }

    private fun mapErrorToMessage(apiError: ApiError?): String {
        // Only hook status exceptions are remapped by their resolved service status. Every other
        // error keeps its own type.
        return if (apiError?.reason == ErrorReason.HOOK_STATUS_EXCEPTION) {
            when (apiError.resolveStatus()) {
                ServiceErrorType.ADDRESS_INVALID -> {
                    // Reads the ValidationError text from the statusDetails argument map.
                    val errorMessage = (apiError.arguments?.get("statusDetails") as Map<*, *>).get("ValidationError")
                    // Matching uses the exact message text. For example, "city must not be empty"
                    // maps to the city-empty reason, while any other wording keeps the API error's
                    // type.
                    when (errorMessage) {
                        "address1 must not be empty" -> ErrorReason.REGISTRATION_ADDRESS_LINE_1_EMPTY.getType()
                        "city must not be empty" -> ErrorReason.REGISTRATION_ADDRESS_CITY_EMPTY.getType()
                        "stateCode must not be empty" -> ErrorReason.REGISTRATION_ADDRESS_STATE_EMPTY.getType()
                        "postalCode must not be empty" -> ErrorReason.REGISTRATION_ADDRESS_ZIP_EMPTY.getType()
                        else -> apiError.type
                    }
                }

                ServiceErrorType.CUSTOMER_ALREADY_REGISTERED -> ErrorReason.CUSTOMER_ALREADY_REGISTERED.getType()
                else -> apiError.type
            }
        } else {
            // A null error, such as JSON that is missing or fails to parse, falls back to the
            // default reason.
            apiError?.type ?: ErrorReason.DEFAULT.getType()
        }
    }
}
