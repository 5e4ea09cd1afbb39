/*
 * Declares the contract for the app's stored settings: mostly paired getters and setters for
 * tokens, market, brand, gender, consent flags, localized payment texts and UI flags. LiveData
 * getters cover the values that screens observe. Only a few members have bodies here, and each
 * derives its value from another member or a constant on every read: the scan flag defaults to
 * false, the token expiry offset reads getServerTimeDiff and the store config wraps getMandator.
 * Two nested classes carry stored values, a skipped app rating and login credentials with a Base64
 * form.
 */
package com.brisadex.repositories.repository.settings

import android.util.Base64
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig
import com.brisadex.repositories.repository.config.state.State
import app.config.ApiEnvironment
import app.config.NativeMode
import java.util.Date

/**
 * Persisted app settings and observable app state.
 */
interface SettingsRepository {
    /** The product search offers the barcode scanner: the device has a camera. */
    val isScanEnabled: Boolean get() = false

    /**
     * Built from the stored mandator and server environment on every call.
     */
    fun getCountryServerConfig(): CountryServerConfig

    /**
     * This takes a non-null environment, whereas setLoyaltyServerEnvironment also accepts null,
     * matching the nullable getLoyaltyServerEnvironment.
     */
    fun setLoyaltyServerEnvironmentValue(value: ApiEnvironment)

    fun setLastUpdateDate(date: Date)

    fun setEddEnabled(value: Boolean)

    fun setCountryCode(value: String)

    fun setMaintenanceShown(value: Boolean)

    fun setLanguageCode(value: String)

    /**
     * The result is nullable, unlike getLanguageCode, so callers must handle a market without a
     * country code.
     */
    fun getCountryCode(): String?

    fun getLanguageCode(): String

    fun isEddEnabled(): Boolean

    /**
     * The result is nullable, while getRefreshTokenOrEmpty is typed as a non-null String for
     * callers that cannot handle null.
     */
    fun getStoredRefreshToken(): String?

    fun setLastSyncDate(date: Date)

    fun getServerUrl(): String

    fun setBrandId(value: String)

    /**
     * This is a star-projected LiveData, so observers receive values as Any? and must cast them,
     * as with every other LiveData<*> getter here.
     */
    fun getDeferredDeeplinkState(): LiveData<*>

    fun getRefreshTokenOrEmpty(): String

    fun getLiveChatFirstUsedDate(): Date

    fun setRefreshToken(value: String?)

    fun getBrand(): Brand

    fun getLanguage(): String

    fun setLanguage(value: String)

    fun setFirstLaunch(value: Boolean)

    fun setLastAppStartDate(date: Date)

    fun setBrandSelected(value: Boolean)

    fun getLastSyncTime(): Long

    fun getUserToken(): String?

    fun setOnboardingComplete(value: Boolean)

    fun getSessionId(): String

    fun setOnboardingDone(value: Boolean)

    fun getAccessToken(): String

    fun getServerEnvironment(): ServerEnvironment

    fun setUserToken(value: String?)

    fun getProfileState(): LiveData<*>

    fun setSessionId(value: String)

    /**
     * Boolean? makes the consent choice three-valued, and getConsentGiven returns it the same way,
     * so null is a third case callers handle apart from false.
     */
    fun setConsentGiven(value: Boolean?)

    fun setAccessToken(value: String)

    fun isMaintenanceShown(): Boolean

    fun setBiometricToggleOn(value: Boolean)

    fun isFirstLaunch(): Boolean

    /**
     * This accepts null, and getDeferredDeeplink is nullable, alongside getDeferredDeeplinkState,
     * which is a LiveData<*>.
     */
    fun setDeferredDeeplink(value: String?)

    fun isBrandSelected(): Boolean

    fun getDeferredDeeplink(): String?

    fun setConsentActive(value: Boolean)

    fun clear()

    /**
     * List<*> leaves the element type unchecked, and getTrackingBasketToWishlistItems also returns
     * List<*>.
     */
    fun setTrackingBasketToWishlistItems(items: List<*>)

    /**
     * This accepts null, and getCredentials is nullable too, so reads must handle absent
     * credentials.
     */
    fun setCredentials(credentials: Credentials?)

    fun isOnboardingComplete(): Boolean

    fun isBiometricToggleOn(): Boolean

    fun getNewsletterState(): LiveData<*>

    fun getUserEmail(): String

    fun setUserEmail(value: String)

    fun setTrackingConsentConfirmationShown(value: Boolean)

    fun setBrand(brand: Brand)

    fun setCredentialsValid(value: Boolean)

    fun getGender(): Gender

    fun getTrackingBasketToWishlistItems(): List<*>

    fun isConsentActive(): Boolean

    fun setCustomerToken(value: String?)

    fun getMandator(): Mandator

    fun setCustomerId(value: String?)

    /**
     * The result is nullable and pairs with setAppRatingLastSkip, which also takes null; a record
     * holds an app version and the date of the skip.
     */
    fun getAppRatingLastSkip(): AppRatingLastSkip?

    fun setLoggedIn(value: Boolean)

    fun setFirstSessionOfDay(value: Boolean)

    fun getLoyaltyNativeMode(): NativeMode

    fun canShowTrackingConsentConfirmation(): Boolean

    fun setServerEnvironment(environment: ServerEnvironment)

    fun isNotificationSettingDone(): Boolean

    fun setCookiesAccepted(value: Boolean)

    fun getCustomerToken(): String?

    fun getUserState(): LiveData<*>

    fun isLoggedIn(): Boolean

    fun getCustomerId(): String?

    fun getSyncState(): LiveData<*>

    fun isFirstSessionOfDay(): Boolean

    fun setGender(gender: Gender)

    fun setGenderValue(value: String?)

    /**
     * This returns List<*> although setStateCodeMapping takes List<State>, so readers cast the
     * elements back to State.
     */
    fun getStateCodeMapping(): List<*>

    fun setTutorialSeen(value: Boolean)

    fun setPushToken(value: String)

    fun setMarketingOptIn(value: Boolean)

    fun isCookiesAccepted(): Boolean

    /**
     * This is untyped, unlike getSelectedBrandState, which delivers Brand values without a cast.
     */
    fun getBrandState(): LiveData<*>

    fun setAnalyticsOptIn(value: Boolean)

    fun isTutorialSeen(): Boolean

    fun setConsentResetNeeded(value: Boolean)

    fun setProfileLoading(value: Boolean)

    fun isMarketingOptIn(): Boolean

    fun setUserSubscribed(value: Boolean)

    fun setDyUserId(value: String?)

    fun setAuthenticated(value: Boolean)

    fun isAnalyticsOptIn(): Boolean

    fun getAppStartDate(): Date

    fun setAppRatingLastSkip(skip: AppRatingLastSkip?)

    fun setNotificationsEnabled(value: Boolean)

    fun isConsentResetNeeded(): Boolean

    fun setAuthToken(value: String?)

    fun setLastSyncToken(value: String)

    fun getGenderState(): LiveData<*>

    fun getLastSyncDate(): Date

    /**
     * Both this and getSearchHistory use List<*>, so entries come back untyped and need a cast.
     */
    fun setSearchHistory(items: List<*>)

    fun getLastAppStartDate(): Date

    fun isProfileLoading(): Boolean

    fun getPushToken(): String

    fun getConsentGiven(): Boolean?

    fun addTrackingBasketToWishlistProduct(value: String)

    fun isUserSubscribed(): Boolean

    fun setLoyaltyNativeMode(mode: NativeMode)

    fun isAuthenticated(): Boolean

    fun getCredentials(): Credentials?

    fun isNotificationsEnabled(): Boolean

    fun getDeviceToken(): String

    fun getLoyaltyServerEnvironment(): ApiEnvironment?

    fun getSearchHistory(): List<*>

    fun getMandatorId(): String

    /**
     * This is read as a property but written through setTrxCheckboxAccepted; both use Boolean?,
     * keeping null apart from false.
     */
    val trxCheckboxAccepted: Boolean?

    fun getKlarnaLocalizedSliceIt(): String

    fun setLoyaltyServerEnvironment(value: ApiEnvironment?)

    /** The consent choices the consent managers store; the tracking consent is read as [isTrackingPostEnabled]. */
    fun setTrackingConsent(value: Boolean)

    val isTrackingPostEnabled: Boolean

    fun setConsentExpiry(value: Date)

    fun setBrazeConsent(value: Boolean)

    fun setAdsConsent(value: Boolean)

    fun setSocialConsent(value: Boolean)

    fun setCrossDeviceConsent(value: Boolean)

    fun setAttributionConsent(value: Boolean)

    /**
     * Like addTrackingBasketToWishlistProduct and getTrackingBasketToWishlistProducts, this is
     * typed String, while the Items getter and setter use List<*>.
     */
    fun removeTrackingBasketToWishlistProduct(productId: String)

    fun setTrxCheckboxAccepted(value: Boolean?)

    fun getDyLocalizedReco1(): String

    fun setShowGlobalESessionTimeoutDialog(value: Boolean)

    /** A checkout is running (set while CheckoutActivity runs; the basket-outdated dialog clears it). */
    var checkoutInProgress: Boolean

    /** The basket a running checkout started with (null when no checkout runs). */
    var lastCheckoutBasket: String?

    fun setDyLocalizedReco1(value: String)

    fun setKlarnaLocalizedPayNow(value: String)

    fun setPushEnabled(value: Boolean)

    fun setDyLocalizedReco2(value: String)

    fun getKlarnaLocalizedSliceItUS(): String

    fun isOptionalUpdateDialogShown(): Boolean

    fun getKlarnaLocalizedPayNow(): String

    fun setLiveChatFirstUsedDate(value: Date)

    fun setLiveChatFunctionalityAllowed(value: Boolean)

    /**
     * This is the observable counterpart of getDyLocalizedReco3, typed LiveData<String> so no cast
     * is needed; the Reco1 and Reco2 state getters follow the same pattern.
     */
    fun getDyLocalizedReco3State(): LiveData<String>

    fun getDyLocalizedReco2(): String

    fun getSelectedBrandState(): LiveData<Brand>

    fun setGoogleMapsAllowed(value: Boolean)

    fun setAppEnteredBackgroundDate(value: Date)

    fun setSolrarenTrackingAllowed(value: Boolean)

    /**
     * The default tokenExpiryOffset getter returns this value, so overriding only this method
     * changes both.
     */
    fun getServerTimeDiff(): Long

    fun setShowTrxCheckbox(value: Boolean)

    fun setCrashlyticsTrackingAllowed(value: Boolean)

    fun setPreferredCardId(value: String)

    fun getDyLocalizedReco1State(): LiveData<String>

    fun setDyLocalizedReco3(value: String)

    fun shouldShowTrxCheckbox(): Boolean

    fun isCrashlyticsTrackingAllowed(): Boolean

    fun setGlobalESessionOpen(value: Boolean)

    fun setKlarnaLocalizedSliceIt(value: String)

    fun isTealiumAllowed(): Boolean

    fun getPreferredCardId(): String

    fun setTealiumAllowed(value: Boolean)

    fun clearCustomerGroups()

    /**
     * This accepts null, and getCustomerGroups is nullable, so a null list has to be handled on
     * read.
     */
    fun setCustomerGroups(value: List<String>?)

    fun isGoogleMapsAllowed(): Boolean

    /** The Account tab offers the store locator: the market's stores have it (the shop's store_locator_enabled). */
    fun isStoreLocatorEnabled(): Boolean

    fun setStoreLocatorEnabled(value: Boolean)

    fun isAppRatingCompleted(): Boolean

    fun getDyLocalizedReco2State(): LiveData<String>

    fun getDyLocalizedReco3(): String

    fun setNotificationSettingDone(value: Boolean)

    fun setObberaAllowed(value: Boolean)

    fun isDialogOpen(): Boolean

    fun setUniqueDeviceId(value: String)

    fun getTrackingBasketToWishlistProducts(): List<String>

    fun setTealiumTrackingAllowed(value: Boolean)

    fun setAppsFlyerAllowed(value: Boolean)

    fun isLiveChatFunctionalityAllowed(): Boolean

    fun getAfterpayLocalized(): String

    fun getNotificationSettingDoneState(): LiveData<Boolean>

    fun isFirebaseTrackingAllowed(): Boolean

    fun getUniqueDeviceId(): String

    /**
     * This is typed LiveData<String>, while getUserToken returns String? and setUserToken accepts
     * null.
     */
    fun getUserTokenState(): LiveData<String>

    fun setBiometricEnabled(value: Boolean)

    fun setKlarnaLocalizedPayLater(value: String)

    fun setAfterpayLocalized(value: String)

    fun setFirebaseTrackingAllowed(value: Boolean)

    fun isLiveChatAnalyticsAllowed(): Boolean

    fun setAppRatingCompleted(value: Boolean)

    fun setLiveChatAnalyticsAllowed(value: Boolean)

    fun isSolrarenTrackingAllowed(): Boolean

    fun setOptionalUpdateDialogShown(value: Boolean)

    fun setPreferredUserPaymentMethod(value: String)

    fun isAppsFlyerAllowed(): Boolean

    fun getAppEnteredBackgroundDate(): Date

    fun setDynamicYieldAllowed(value: Boolean)

    fun isObberaAllowed(): Boolean

    fun setKlarnaLocalizedSliceItUS(value: String)

    fun setStateCodeMapping(value: List<State>)

    fun shouldShowGlobalESessionTimeoutDialog(): Boolean

    fun getKlarnaLocalizedPayLater(): String

    fun isPushEnabled(): Boolean

    fun isGlobalESessionOpen(): Boolean

    fun getCustomerGroups(): List<String>?

    fun getPreferredUserPaymentMethod(): String

    fun isDynamicYieldAllowed(): Boolean

    /**
     * It takes a Gender entry, and each entry carries a mainCategoryId that
     * Gender.byMainCategoryId maps back to an entry.
     */
    fun setSelectedMainCategory(value: Gender)

    fun isSaveCredentialsEnabled(): Boolean

    fun setSaveCredentialsEnabled(value: Boolean)

    /**
     * The default storeConfig getter calls getMandator and builds a new StoreConfig on every read,
     * so this interface keeps no config object to refresh after this call.
     */
    fun setMandator(value: Mandator)

    /**
     * The CIAM refresh token, stored by setRefreshToken.
     */
    val refreshToken: String?

    /**
     * Difference to the server clock in milliseconds (getServerTimeDiff): login tokens are renewed
     * relative to the expiry date shifted by it.
     */
    val tokenExpiryOffset: Long
        get() = getServerTimeDiff()

    /**
     * Country, language and locale of the chosen market, as the storefront controllers take them.
     */
    val storeConfig: StoreConfig
        get() = StoreConfig(getMandator())

    @Keep
    class AppRatingLastSkip(
        val version: String,
        val skipDate: Date
    )

    @Keep
    class Credentials(
        @field:SerializedName("a") val username: String,
        @field:SerializedName("b") val password: String
    ) {
        // "username:password" encoded as Base64 without line wraps
        val base64: String
            get() = Base64.encodeToString("$username:$password".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
