/*
 * Collects a phone number and three free-text detail fields for a store appointment. On Continue
 * it writes them to the basket through the basket repository, and on success it advances the
 * shared checkout view model past this step. The button is disabled while the request runs and
 * re-enabled on any result that is neither loading nor success, so a failed save can be retried.
 */
package velralix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.cart.adapter.BaseCartFragment
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import checkout4.CheckoutViewModel
import com.brisadex.brisadex.R
import de.renrifen.mad.core.resources.DataResource

/**
 * The last click & collect step (CC_DETAILS): the customer's phone number and up to three notes for
 * the store appointment, sent with the basket as its appointment details; then the checkout moves on.
 */
class CreditCardDetailsFragment : BaseCartFragment() {

    override val screenStep = CheckoutStep.CC_DETAILS

    /**
     * The screen name carries the lowercased market country, for example "/de/velraLixDetails" for
     * country DE.
     */
    override fun getScreenName() =
        "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/velraLixDetails"

    /**
     * Scoped to the activity, so the step change reaches the checkout flow that the other checkout
     * screens share.
     */
    private val checkoutViewModel by lazy { ViewModelProvider(requireActivity())[CheckoutViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.cc_details_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cc_appointment_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of these ids fixes the destructuring below: phone first, then the three detail
        // fields.
        val fields = listOf(R.id.ccPhone, R.id.ccDetails1, R.id.ccDetails2, R.id.ccDetails3).map { view.requireViewById<EditText>(it) }
        val button = view.requireViewById<Button>(R.id.ccContinue)
        button.setOnClickListener {
            // Empty fields are sent as missing; the basket stores them as empty texts.
            val (phone, details1, details2, details3) = fields.map { field -> field.text.toString().ifBlank { null } }
            // Disabling the button keeps the details from being sent twice while a request is in
            // flight.
            button.isEnabled = false
            viewObserve(RepositoryLocator.basketRepository.updateAppointmentDetails(phone, details1, details2, details3)) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> Unit
                    DataResource.Status.SUCCESS -> checkoutViewModel.advanceToStep(this, screenStep, null)
                    else -> button.isEnabled = true
                }
            }
        }
    }

    companion object {
        fun newInstance() = CreditCardDetailsFragment()
    }
}
