package app.render

import app.config.NativeMode.Companion.isNative
import app.navigation3.SettingsScreen
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository

class StoreSettingsPresenter (

        private val settingsRepository: SettingsRepository,
        private val customerRepository: CustomerRepository,
        private val trackStoreCheckinUseCase: TrackStoreCheckinUseCase,
        private val isShowingMyBrisaDexCallback: () -> Boolean,

        ) : SettingsScreen {
    override fun applySettings(brand: Brand) {
        settingsRepository.setBrand(brand)
    }

    override fun isLoggedIn() = customerRepository.isLoggedIn

    override fun trackStoreCheckin(storeId: String) {
        trackStoreCheckinUseCase.trackStoreCheckin(storeId)
    }

    /**
     * The callback runs on every call, so the result follows its current state.
     */
    override fun isShowingMyBrisaDex() = isShowingMyBrisaDexCallback()

    /**
     * True only when the loyalty native mode of the chosen region is native.
     */
    override fun isLoyaltyNative() = settingsRepository.getLoyaltyNativeMode().isNative

    /**
     * Follows the mandator, not a user choice. It is true only when its country equals
     * the US mandator's country.
     */
    override fun isUsMandator() = settingsRepository.getMandator().country == Mandator.US.country

}
