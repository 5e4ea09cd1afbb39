package com.brisadex.repositories.repository.settings

import android.util.Base64
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig
import app.config.ApiEnvironment
import app.config.NativeMode
import java.util.Date

/**
 * Persisted app settings and observable app state.
 */
interface SettingsRepository {

    /**
     * May return null, so callers must handle a missing config.
     */
    fun getCountryServerConfig(): CountryServerConfig?

    fun setConsentStateValue(value: ApiEnvironment)

    fun setLastUpdateDate(date: Date)

    fun setMaintenanceMode(value: Boolean)

    fun setCountryCode(value: String)

    fun setMaintenanceShown(value: Boolean)

    fun setLanguageCode(value: String)

    fun getCountryCode(): String

    fun getLanguageCode(): String

    fun isMaintenanceMode(): Boolean

    fun getBrandId(): String

    fun setLastSyncDate(date: Date)

    fun getServerUrl(): String

    fun setBrandId(value: String)

    fun getAuthState(): LiveData<*>

    fun getRegionCode(): String

    fun getInstallDate(): Date

    fun setRegionCode(value: String)

    fun getBrand(): Brand

    fun getLanguage(): String

    fun setLanguage(value: String)

    fun setFirstLaunch(value: Boolean)

    fun setLastAppStartDate(date: Date)

    fun setBrandSelected(value: Boolean)

    fun getLastSyncTime(): Long

    /**
     * The user token may be null, and setUserToken accepts null.
     */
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
     * Nullable, so null is a third state separate from false, and getConsentGiven can return it.
     */
    fun setConsentGiven(value: Boolean?)

    fun setAccessToken(value: String)

    fun isMaintenanceShown(): Boolean

    fun setBiometricToggleOn(value: Boolean)

    fun isFirstLaunch(): Boolean

    fun setCustomerName(value: String)

    fun isBrandSelected(): Boolean

    fun getCustomerName(): String

    fun setConsentActive(value: Boolean)

    fun clear()

    fun setRecentSearchedItems(items: List<*>)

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

    fun getRecentSearchedItems(): List<*>

    fun isConsentActive(): Boolean

    /**
     * Nullable, like getCustomerToken, so null can be stored and read back.
     */
    fun setCustomerToken(value: String?)

    fun getMandator(): Mandator

    /**
     * Nullable, like getCustomerId.
     */
    fun setCustomerId(value: String?)

    /**
     * Nullable, and setAppRatingLastSkip accepts null.
     */
    fun getAppRatingLastSkip(): AppRatingLastSkip?

    fun setLoggedIn(value: Boolean)

    fun setFirstSessionOfDay(value: Boolean)

    fun getRegionChoice(): NativeMode

    fun canShowTrackingConsentConfirmation(): Boolean

    fun setServerEnvironment(environment: ServerEnvironment)

    fun isCredentialsValid(): Boolean

    fun setCookiesAccepted(value: Boolean)

    fun getCustomerToken(): String?

    fun getUserState(): LiveData<*>

    fun isLoggedIn(): Boolean

    fun getCustomerId(): String?

    fun getSyncState(): LiveData<*>

    fun isFirstSessionOfDay(): Boolean

    fun setGender(gender: Gender)

    fun setGenderValue(value: String)

    fun getFavorites(): List<*>

    fun setTutorialSeen(value: Boolean)

    fun setPushToken(value: String)

    fun setMarketingOptIn(value: Boolean)

    fun isCookiesAccepted(): Boolean

    fun getBrandState(): LiveData<*>

    fun setAnalyticsOptIn(value: Boolean)

    fun isTutorialSeen(): Boolean

    fun setConsentResetNeeded(value: Boolean)

    fun setProfileLoading(value: Boolean)

    fun isMarketingOptIn(): Boolean

    fun setUserSubscribed(value: Boolean)

    fun setDeviceToken(value: String)

    fun setAuthenticated(value: Boolean)

    fun isAnalyticsOptIn(): Boolean

    fun getLastUpdateDate(): Date

    fun setAppRatingLastSkip(skip: AppRatingLastSkip?)

    fun setNotificationsEnabled(value: Boolean)

    fun isConsentResetNeeded(): Boolean

    fun setMandatorName(value: String)

    fun setLastSyncToken(value: String)

    fun getGenderState(): LiveData<*>

    fun getLastSyncDate(): Date

    fun setSearchHistory(items: List<*>)

    fun getLastAppStartDate(): Date

    fun isProfileLoading(): Boolean

    fun getPushToken(): String

    fun getConsentGiven(): Boolean?

    fun setMandatorId(value: String)

    fun isUserSubscribed(): Boolean

    fun setRegionChoice(mode: NativeMode)

    fun isAuthenticated(): Boolean

    /**
     * Nullable, and setCredentials accepts null.
     */
    fun getCredentials(): Credentials?

    fun isNotificationsEnabled(): Boolean

    fun getDeviceToken(): String

    fun getConsentStateValue(): ApiEnvironment

    fun getSearchHistory(): List<*>

    fun getMandatorId(): String

    /**
     * Kept from shrinking so the class and field names stay as declared. It pairs a version string
     * with the date of the skip.
     */
    @Keep
    class AppRatingLastSkip(
        val version: String,
        val skipDate: Date
    )

    /**
     * Kept from shrinking so the class and field names stay as declared. For username "u" and
     * password "p", base64 encodes "u:p" as "dTpw".
     */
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
