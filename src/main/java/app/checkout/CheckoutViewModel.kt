/*
 * Holds LiveData state for a payment flow: loading, processing and done flags, an error event and
 * the selected payment method type. It also holds callback slots that a host assigns. Work is
 * delegated to repositories from RepositoryLocator and to an ItemSubmitter injected through Koin.
 * Submission runs inside viewModelScope.
 */
package app.checkout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.service.ItemSubmitter
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.resources.livedata.loadInBackground
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CheckoutViewModel(application: Application) : BaseViewModel(application), KoinComponent {
    var onSuccess: ((PaymentMethod) -> Unit)? = null;var onDismiss: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null;var onFailure: ((Boolean) -> Unit)? = null
    var onConfirm: ((String, String) -> Unit)? = null;var onSelect: ((String) -> Unit)? = null
    var onAction: ((Boolean) -> Unit)? = null
    var active = false;
    /**
     * Resolved through Koin when the view model is built, so construction fails if no
     * ItemSubmitter definition is registered.
     */
    private val paymentRepository: ItemSubmitter = get()
    val isLoading = MutableLiveData(false);val isProcessing = MutableLiveData(false);val isDone = MutableLiveData(false)
    val errorEvent = MutableLiveData<PaymentMethod>()
    /**
     * Read once at construction, so later changes to the mandator's locale are not seen by this
     * instance.
     */
    private val locale: Locale = RepositoryLocator.instance.getSettingsRepository().getMandator().locale
    val paymentMethodType: MutableLiveData<PaymentMethodType> = just(PaymentMethodType.CREDIT_CARD);
    /**
     * Passes the id straight to the basket repository's removeGiftCard and returns whatever that
     * call returns.
     */
    fun loadCardDetails(id: String) = RepositoryLocator.instance.getBasketRepository().removeGiftCard(id)
    /**
     * Has no backing field and reads _items on each access, so declaring it before _items causes
     * no initialization-order problem.
     */
    val items get() = _items
    /**
     * The site-preferences request passes true, and whatever loadInBackground returns is
     * discarded.
     */
    private val _items = mutableListOf<RecyclerViewViewModel>();fun refresh() { RepositoryLocator.instance.getConfigRepository().getSitePreferences(true).loadInBackground() }

    /**
     * Calls the payment repository to submit the payment.
     */
    fun submitPayment(page: PageType, pageCurrency: String, pageTotal: Double, coupon: String?, pageShipping: String, pageBundles: List<Any>) {
        // Because the coroutine is tied to viewModelScope, clearing the view model cancels an
        // unfinished submission, and submit's result is ignored here.
        viewModelScope.launch {paymentRepository.submit(page, pageCurrency,pageTotal,coupon,pageShipping,pageBundles)}
    }
}
