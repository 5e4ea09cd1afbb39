/*
 * Derives customer-related UI state from a single customer resource: the last loaded customer, a
 * registered flag, and counts for the basket and the product list. Every derived stream except
 * settingsLiveData chains off customerResource, so its emissions drive all of them. The basket
 * reloads only when a non-loading emission brings a different customer id. The product list is
 * observed once the customer is no longer loading. Settings and push side effects run inside the
 * registeredFlag mapping and in endSession and initializeSession, and ViewModelFactory wires the
 * dependencies from RepositoryLocator and Koin.
 */
package com.brisadex.brisadex

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.productlist3.ConversationLiveDataSource
import app.push.PushHandler
import app.tracking.AnalyticsTracker
import app.util5.filterLatest
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.map
import app.locator2.RepositoryLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CustomerViewModel(
    private val customerRepository: CustomerRepository,
    private val basketRepository: BasketRepository,
    private val productListRepository: ConversationLiveDataSource,
    private val settingsRepository: SettingsRepository,
    private val pushNotificationService: PushHandler
) : ViewModel() {

    /**
     * This is fetched once, when the view model is built, and all customer, basket and product
     * streams below read from this single LiveData.
     */
    val customerResource: LiveData<DataResource<Customer>> = customerRepository.fetchCustomer()

    /**
     * Settings sync status
     */
    val settingsLiveData = settingsRepository.getSyncState()

    /**
     * The customer of the latest successful [customerResource].
     */
    val customer: LiveData<Customer?> = MediatorLiveData<DataResource<*>>().apply {
        // Only SUCCESS emissions reach the mediator, so customer stays unset until the first
        // successful load and keeps its last value while a reload is loading or fails.
        addSource(customerResource, CustomerSuccessRelay(this))
    }.map { customerResource: DataResource<*> ->
        customerResource.data as Customer?
    }

    /**
     * True only for a registered customer who still needs the notification setting.
     */
    val registeredFlag: LiveData<Boolean> = MediatorLiveData<DataResource<*>>().apply {
        // The mapping below, with its side effects, runs only while registeredFlag has an active
        // observer, once for each relayed SUCCESS.
        addSource(customerResource, RegisteredSuccessRelay(this))
    }.map {
        (it.data as Customer?)?.authType.let { authType ->
            val startMaintenance = authType == AuthType.REGISTERED && needsNotificationSetting()
            // A null customer also lands here, because a null authType is not REGISTERED. For
            // example, a guest customer yields false, resets the maintenance flag and unregisters
            // push.
            if (authType != AuthType.REGISTERED) {
                settingsRepository.setMaintenanceShown(false)
                pushNotificationService.unregister()
            }
            startMaintenance
        }
    }

    /**
     * The basket, reloaded whenever a customer that is not loading has a different customer id
     * than before.
     */
    val basketTrigger: ResettableLiveData<DataResource<Basket>> = resettable {
        // The predicate passes a non-loading emission whose customer id differs from the previous
        // value's. For example, ids null then A pass, A then A fail, and A then B pass.
        customerResource.filterLatest { old, new ->
            new?.status != DataResource.Status.LOADING &&
                    (old?.data as Customer?)?.customerId != (new?.data as Customer?)?.customerId
        }.switchMap {
            // A changed customer only triggers reloading the basket
            basketRepository.getBasket(forceFetch = false)
        }
    }

    /**
     * A loading basket maps to null, so basketItemCount drops to 0 during a reload instead of
     * showing stale items.
     */
    private val basketResource: LiveData<Basket?> = basketTrigger.map {
        if (it?.status != DataResource.Status.LOADING) {
            it?.data as Basket?
        } else {
            null
        }
    }

    /**
     * The sum of the quantities of the basket items from [basketResource],
     * without gift wrappings and greeting cards.
     */
    val basketItemCount: LiveData<Int> = basketResource.map {
        // Items with quantities 2 and 3 plus a gift wrapping of quantity 1 give 5. A null
        // hasGreetingCard counts as having no card, and a null basket or item list gives 0.
        it?.productItems?.filter { product -> !product.giftWrapping && product.hasGreetingCard != true }
            ?.fold(0) { total, next -> total + next.quantity } ?: 0
    }

    /**
     * While the customer is loading, the customer resource itself is turned into a ProductList
     * resource instead of observing the repository.
     */
    @Suppress("UNCHECKED_CAST")
    val productListSource = customerResource.switchMap<DataResource<Customer>, DataResource<ProductList>> { customerResource ->
        if (customerResource.status != DataResource.Status.LOADING) {
            // The repository's LiveData is cast without a check to the ProductList resource type.
            productListRepository.observeBrands() as LiveData<DataResource<ProductList>>
        } else {
            customerResource.map<Customer, ProductList>().asLiveData()
        }
    }

    /**
     * The product list which is derived from [productListSource].
     */
    private val productList: LiveData<ProductList?> = productListSource.map { dataResource ->
        if (dataResource.status != DataResource.Status.LOADING) {
            // As with the basket, a loading resource yields null, which productCount turns into 0.
            dataResource.data as ProductList?
        } else {
            null
        }
    }

    /**
     * The product count which is derived from [productList].
     */
    val productCount: LiveData<Int> = productList.map {
        // This counts list entries, not quantities.
        it?.productItems?.size ?: 0
    }

    /**
     * Onboarding is marked not done, the maintenance flag is set to true, and push is
     * unregistered.
     */
    fun endSession() {
        settingsRepository.setOnboardingDone(false)
        settingsRepository.setMaintenanceShown(true)
        pushNotificationService.unregister()
    }

    /**
     * This writes the opposite onboarding value to endSession but the same maintenance value, then
     * registers push with the caller's lifecycle owner and context.
     */
    fun initializeSession(lifecycleOwner: LifecycleOwner, context: Context) {
        settingsRepository.setOnboardingDone(true)
        settingsRepository.setMaintenanceShown(true)
        pushNotificationService.register(lifecycleOwner, context)
    }

    fun trackAuthType(authType: AuthType?) {
        // A null or non-registered auth type is reported as logged out.
        AnalyticsTracker.EventTracker.setLoginStatus(authType == AuthType.REGISTERED)
    }

    /**
     * From TIRAMISU on the check always passes; below it, it passes only when isNotificationSettingDone()
     * returns false.
     */
    private fun needsNotificationSetting(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) true
        else settingsRepository.isNotificationSettingDone().not()

    companion object {

        @Suppress("UNCHECKED_CAST")
        class ViewModelFactory : ViewModelProvider.NewInstanceFactory(), KoinComponent {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CustomerViewModel::class.java)) {
                    // Repositories come from RepositoryLocator, while the push service comes from
                    // Koin.
                    return CustomerViewModel(
                        RepositoryLocator.customerRepository,
                        RepositoryLocator.basketRepository,
                        RepositoryLocator.conversationDataSource,
                        RepositoryLocator.settingsRepository,
                        get<PushHandler>())
                            as T
                }
                // Any other class falls back to NewInstanceFactory, which creates it through its
                // no-argument constructor.
                return super.create(modelClass)
            }
        }
    }
}
