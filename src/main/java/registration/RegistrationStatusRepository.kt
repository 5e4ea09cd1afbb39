/*
 * Reports an email's registration status as LiveData of DataResource. It switches on the current
 * registration provider. For CIAM and CIAM_TEST it queries the customer repository and converts
 * each DTO resource, while any other provider gets an immediate success with empty fields. One
 * MutableLiveData per call is shared by both paths and overwritten on every update.
 */
package registration

import app.checkout2.EmailRegistrationStatusResult
import app.lifecycle2.LiveDataHolder
import app.login.AuthorityProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import com.brisadex.repositories.network.dralelor.dto.toEmailRegistrationStatus
import com.brisadex.repositories.repository.customer.CustomerRepository
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource

class RegistrationStatusRepository(private val customerRepository : CustomerRepository, private val registrationProviderUseCase: LiveDataHolder<*>) : IsEmailRegisteredUseCase {
  override fun checkEmailRegistration(email: String): LiveData<DataResource<EmailRegistrationStatusResult>> {
    val resultLiveData = MutableLiveData<DataResource<EmailRegistrationStatusResult>>()
    // switchMap reruns the branch each time the provider value changes and stops observing the
    // previous inner source.
    return (registrationProviderUseCase.liveData as LiveData<Any?>).switchMap {

      when (it) {
        AuthorityProvider.CIAM, AuthorityProvider.CIAM_TEST -> {
          // Each resource the repository emits is written into the shared resultLiveData, and
          // switchMap then observes that same LiveData.
          customerRepository.getEmailRegistrationStatus(email).switchMap { mapRegistrationStatus(resultLiveData, it) }
        }

        else -> {
          // other registration providers are not asked for the current state of the registration
          resultLiveData.value = DataResource.success(EmailRegistrationStatusResult("", ""))
          resultLiveData
        }
      }
    }
  }

  private fun mapRegistrationStatus(
    resultLiveData: MutableLiveData<DataResource<EmailRegistrationStatusResult>>,
    resultResource: DataResource<EmailRegistrationStatusDralelorDTO>
  ): LiveData<DataResource<EmailRegistrationStatusResult>> {
    // The when covers all three statuses, so every path sets a value before returning the shared
    // LiveData.
    when (resultResource.status) {
      DataResource.Status.SUCCESS -> {
        val resultDto = resultResource.data
        val result = resultDto?.toEmailRegistrationStatus()
        // A SUCCESS with null data, or whose conversion yields null, is reported as an error with
        // a fixed message.
        if (result == null) {
          resultLiveData.value = DataResource.error("Error while checking registration status")
          return resultLiveData
        } else {
          resultLiveData.value = DataResource.success(result)
          return resultLiveData
        }
      }
      DataResource.Status.ERROR -> {
        // The error message is parsed as JSON into the DTO, so the error resource can carry a
        // converted status alongside the original error. Without an error or message, the status
        // stays null.
        var errorText: String? = resultResource.error?.message
        val statusDto: EmailRegistrationStatusDralelorDTO? =
          if (resultResource.error != null && errorText != null) {
            gsonInstance.safeFromJson(errorText,
              EmailRegistrationStatusDralelorDTO::class.java)
          } else {
            null
          }
        resultLiveData.value = DataResource.error(resultResource.error,
          statusDto?.toEmailRegistrationStatus())
        return resultLiveData
      }
      DataResource.Status.LOADING -> {
        // Loading is passed on without data.
        resultLiveData.value = DataResource.loading(null)
        return resultLiveData
      }
    }
  }

}
