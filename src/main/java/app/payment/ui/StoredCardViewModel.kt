/*
 * Picks which saved card to offer at checkout and exposes its display details. On construction it
 * reads the preferred card id from settings, saving the first stored method's id when none is set,
 * then looks that id up in the list and fills last four, expiry and icon. If nothing matches, it
 * switches to new-card mode and raises the new-card flag. The select methods later push the user's
 * choice to observers through the two LiveData.
 */
package app.payment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout2.CardIconResolver
import checkout2.CardTypeIconMapper
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.brisadex.repositories.repository.settings.SettingsRepository
import di.koin.FactoryStrategyHolder

class StoredCardViewModel(
    private val storedPaymentMethods: List<StoredPaymentMethod>,
    private val settingsRepository: SettingsRepository,
    private val getCreditCardIconUseCase: CardIconResolver = CardTypeIconMapper()
) : ViewModel() {

    private val _newCardFlag = MutableLiveData(false)
    val newCardFlagLiveData: LiveData<Boolean> = _newCardFlag

    private val _selectedMethod = MutableLiveData<StoredPaymentMethod?>(null)
    val selectedMethodLiveData: LiveData<StoredPaymentMethod?> = _selectedMethod

    /**
     * Set false in init when no stored card matches, and by selectNewCard.
     */
    var usingStoredCard = true
        private set

    private var currentMethod: StoredPaymentMethod? = null
    var lastFour: String? = null
        private set
    var expiryMonth: String? = null
        private set
    private var expiryYear: String? = null
    var shortExpiryYear: String? = null
        private set

    var iconRes: Int? = null
        private set

    /**
     * resolveSelectedId must run first, since the lookup needs the id it returns and may persist.
     */
    init {
        val selectedId = resolveSelectedId()
        currentMethod = findStoredMethodById(selectedId)
        if (currentMethod == null) {
            usingStoredCard = false
            _newCardFlag.value = true
        }

        currentMethod?.let { method ->
            lastFour = method.lastFour
            expiryMonth = method.expiryMonth
            expiryYear = method.expiryYear
            // Four-digit years are shortened to their last two digits
            shortExpiryYear = expiryYear?.let { year ->
                if (year.isNotBlank() && year.length == 4) {
                    // substring(2, 4) keeps indices 2 and 3, so "2027" gives "27"; other lengths,
                    // blank included, pass through unchanged.
                    year.substring(2, 4)
                } else {
                    year
                }
            }
            method.brand?.let { brand ->
                iconRes = getCreditCardIconUseCase.resolveIconRes(brand)
            }
        }
    }

    private fun findStoredMethodById(selectedId: String?): StoredPaymentMethod? {
        // Methods with a null id never match, so a null selectedId always gives null.
        return storedPaymentMethods.firstOrNull { it.id != null && it.id == selectedId }
    }

    // Falls back to the first stored method and persists its id when nothing is stored yet
    private fun resolveSelectedId(): String? {
        val persistedId = settingsRepository.getPreferredCardId()
        // A blank saved id counts as missing; an empty list or a first method without an id
        // returns null and saves nothing.
        if (persistedId.isNullOrBlank()) {
            storedPaymentMethods.firstOrNull()?.id?.let {
                settingsRepository.setPreferredCardId(it)
                return it
            }
            return null
        }

        return persistedId
    }

    fun selectNewCard() {
        usingStoredCard = false
        _newCardFlag.value = true
    }

    fun selectStoredCard() {
        usingStoredCard = false
        // Publishes the card found at construction, which is null when none matched.
        _selectedMethod.value = currentMethod
    }

    companion object {
        class Factory(
            private val storedPaymentMethods: List<StoredPaymentMethod>
        ) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The settings repository comes from FactoryStrategyHolder; the safe cast gives
                // null on a wrong type, and checkInstance runs before the !! dereference.
                val repository = FactoryStrategyHolder.factoryStrategy
                    .getInstance(SettingsRepository::class.java) as? SettingsRepository
                FactoryStrategyHolder.checkInstance(repository, SettingsRepository::class.java)
                return StoredCardViewModel(
                    storedPaymentMethods,
                    repository!!
                ) as T
            }
        }
    }
}
