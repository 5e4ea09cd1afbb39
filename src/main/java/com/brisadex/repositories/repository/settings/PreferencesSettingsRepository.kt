/*
 * Persists app settings, consent flags, tokens and small JSON lists as key-value pairs in one
 * LiveDataPreferences store named after the package plus ".repository", behind the
 * SettingsRepository interface. Each getter reads a companion-object key with a fixed default and
 * each setter writes that key, so the key constant is the only link between a reader and its
 * writer, and several public methods are aliases sharing one key. Nullable values are stored as an
 * empty string or a sentinel and turned back into null on read, while lists are kept as JSON array
 * strings built with org.json and Gson. setMandator additionally notifies the optional
 * ConsentStore after writing. The clear methods remove groups of keys, after which the affected
 * readers fall back to their defaults.
 */
package com.brisadex.repositories.repository.settings

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.GsonBuilder
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.config.state.State
import app.config.ApiEnvironment
import app.config.NativeMode
import app.consent3.ConsentStore
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.persistance.preferences.LiveDataPreferences
import org.json.JSONArray
import java.util.Date
import java.util.UUID

/**
 * The Context is used only to build the store and to query camera hardware. appStartDate is kept
 * as given and also serves as the default for getLastAppStartDate. mandatorListener may be null,
 * in which case setMandator only writes the preference.
 */
class PreferencesSettingsRepository(context: Context, private val appStartDate: Date, private val mandatorListener: ConsentStore?) :
    SettingsRepository {

    /**
     * Evaluated once when the repository is constructed, true when PackageManager reports any
     * camera; later hardware changes are not seen.
     */
    override val isScanEnabled: Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /**
     * Stored as a string so that three states fit: "true" or "false" parse through
     * toBooleanStrictOrNull, while the empty default or any other text gives null.
     * setTrxCheckboxAccepted writes "" for null, so a null round-trips.
     */
    override val trxCheckboxAccepted: Boolean?
        get() = preferences.getStringValue(TRX_CHECKBOX_ACCEPTED, "").toBooleanStrictOrNull()

    /**
     * Declared after trxCheckboxAccepted. This works only because that member is a getter and not
     * an initialised property.
     */
    private val preferences: LiveDataPreferences =
        LiveDataPreferences(context, "${context.packageName}.repository")

    /**
     * Reads both the mandator and the server environment on every call, so a change to either key
     * is picked up by the next call; getServerEnvironment throws if its stored name is not a
     * constant.
     */
    override fun getCountryServerConfig(): CountryServerConfig =
        getMandator().getServerConfigForEnvironment(getServerEnvironment())

    /**
     * Same key and empty-to-null rule as getStoredRefreshToken; setRefreshToken(null) stores ""
     * and so reads back as null here.
     */
    override val refreshToken: String?
        get() = preferences.getStringValue(REFRESH_TOKEN, "").takeIf { it.isNotEmpty() }

    /**
     * The Klarna, Afterpay and reco texts are plain strings with "" as default and no null form,
     * so an unset key and an empty text look the same.
     */
    override fun getKlarnaLocalizedSliceIt(): String = preferences.getStringValue(KLARNA_LOCALIZED_SLICE_IT, "")

    /**
     * A null environment is stored as "", which is also what getLoyaltyServerEnvironment passes to
     * ApiEnvironment.fromValue when the key was never set or was removed by clearHybridSession.
     */
    override fun setLoyaltyServerEnvironment(value: ApiEnvironment?) =
        preferences.putString(LOYALTY_SERVER_ENVIRONMENT, value?.stringValue ?: "")

    override fun getLoyaltyServerEnvironment(): ApiEnvironment? =
        ApiEnvironment.fromValue(preferences.getStringValue(LOYALTY_SERVER_ENVIRONMENT, ""))

    /**
     * Stored as epoch milliseconds; getLastSyncDate, getLastSyncTime and getSyncState all read
     * this key.
     */
    override fun setLastSyncDate(value: Date) {
        preferences.putLong(LAST_STORES_UPDATE, value.time)
    }

    /**
     * Removes the first occurrence of the product from the tracked basket-to-wishlist list.
     */
    override fun removeTrackingBasketToWishlistProduct(productId: String) {
        // The stored text must be a JSON array, otherwise JSONArray throws JSONException. When the
        // key is unset, the default "[]" gives an empty array.
        with(JSONArray(getTrackingBasketToWishlist())) {
            // -1 means not found. Entries are compared with ==, which is String equality for
            // string entries; entries of other types never match. Example: ["a","b","a"] with "a"
            // finds index 0 and leaves ["b","a"].
            var index = -1
            for (i in 0 until length()) {
                if (get(i) == productId) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                remove(index)
            }
            // with returns its last expression, so the possibly shortened array goes to let; the
            // list is written back even when no entry matched.
            this
        }.let {
            setTrackingBasketToWishlist(it.toString())
        }
    }

    override fun setTrxCheckboxAccepted(value: Boolean?) {
        preferences.putString(TRX_CHECKBOX_ACCEPTED, value?.toString() ?: "")
    }

    override fun getDyLocalizedReco1(): String = preferences.getStringValue(DY_LOCALIZED_RECO_1, "")

    override fun setShowGlobalESessionTimeoutDialog(value: Boolean) {
        preferences.putBoolean(SHOW_GLOBAL_E_SESSION_TIMEOUT_DIALOG, value)
    }

    /**
     * Plain boolean defaulting to false; of the clear methods only clearAll and clear reset it.
     */
    override var checkoutInProgress: Boolean
        get() = preferences.getBooleanValue(CHECKOUT_IN_PROGRESS, false)
        set(value) = preferences.putBoolean(CHECKOUT_IN_PROGRESS, value)

    /**
     * null is written as "" and an empty stored string reads back as null, so an empty basket text
     * and null cannot be told apart.
     */
    override var lastCheckoutBasket: String?
        get() = preferences.getStringValue(LAST_CHECKOUT_BASKET, "").takeIf { it.isNotEmpty() }
        set(value) = preferences.putString(LAST_CHECKOUT_BASKET, value ?: "")

    override fun setDyLocalizedReco1(value: String) {
        preferences.putString(DY_LOCALIZED_RECO_1, value)
    }

    override fun setKlarnaLocalizedPayNow(value: String) {
        preferences.putString(KLARNA_LOCALIZED_PAY_NOW, value)
    }

    /**
     * Raw JSON array text of the basket-to-wishlist list, "[]" when unset; the add, remove and
     * list readers all parse this string.
     */
    fun getTrackingBasketToWishlist(): String =
        preferences.getStringValue(TRACKING_BASKET_TO_WISHLIST, "[]")

    override fun setPushEnabled(value: Boolean) {
        preferences.putBoolean(PUSH_NOTIFICATIONS_ALLOWED, value)
    }

    override fun setDyLocalizedReco2(value: String) {
        preferences.putString(DY_LOCALIZED_RECO_2, value)
    }

    override fun getKlarnaLocalizedSliceItUS(): String = preferences.getStringValue(KLARNA_LOCALIZED_SLICE_IT_US, "")

    /**
     * Returns "" when unset or after clearHybridSession removed the key.
     */
    override fun getSessionId(): String = preferences.getStringValue(HYBRID_DY_SESSION_ID, "")

    override fun isOptionalUpdateDialogShown(): Boolean =
        preferences.getBooleanValue(OPTIONAL_UPDATE_DIALOG_SHOWN, false)

    override fun getKlarnaLocalizedPayNow(): String = preferences.getStringValue(KLARNA_LOCALIZED_PAY_NOW, "")

    /**
     * Stored as epoch milliseconds; getLiveChatFirstUsedDate reads it with Long.MAX_VALUE as the
     * default.
     */
    override fun setLiveChatFirstUsedDate(value: Date) {
        preferences.putLong(LIVE_CHAT_FIRST_USED_DATE, value.time)
    }

    override fun getCountryCode(): String? {
        // Returns null both for the sentinel written by setDyUserId(null) and when
        // isDynamicYieldAllowed() is false, even if a real id is stored.
        return preferences.getStringValue(HYBRID_DY_USER_ID, INVALID_DY_USER_ID).takeIf {
            it != INVALID_DY_USER_ID && isDynamicYieldAllowed()
        }
    }

    override fun setLiveChatFunctionalityAllowed(value: Boolean) {
        preferences.putBoolean(LIVE_CHAT_FUNCTIONALITY_ALLOWED, value)
    }

    /**
     * The three reco LiveData getters observe the same keys that setDyLocalizedReco1, 2 and 3
     * write, each with "" as default.
     */
    override fun getDyLocalizedReco3State(): LiveData<String> = preferences.getString(DY_LOCALIZED_RECO_3, "")

    override fun getDyLocalizedReco2(): String = preferences.getStringValue(DY_LOCALIZED_RECO_2, "")

    /**
     * Date on which this app instance was started.
     */
    override fun getAppStartDate(): Date = appStartDate

    /**
     * Adds the product to the tracked basket-to-wishlist list unless it is already contained,
     * dropping the oldest entries first.
     */
    override fun addTrackingBasketToWishlistProduct(productId: String) {
        // Parsing throws JSONException if the stored text is not a JSON array.
        val tw = JSONArray(getTrackingBasketToWishlist())
        // Trims the oldest entries down to 16 before the duplicate check, so after an append the
        // list holds at most 17. Example: 18 stored ids lose the first two; a new id then makes
        // 17, while an id already among the 16 left returns early and the trimmed list is not
        // written back.
        while (tw.length() > 16) {
            tw.remove(0)
        }
        // An id is compared only with the entries kept after trimming, so one that was just
        // dropped from the front is appended again at the end.
        for (i in 0 until tw.length())
            if (tw[i] == productId)
                return
        tw.put(productId)

        val json = tw.toString()

        setTrackingBasketToWishlist(json)
    }

    /**
     * Falls back to Brand.ALL_BRANDS's id when no brand was stored, then resolves it through
     * Brand.byId.
     */
    override fun getBrand(): Brand {
        return Brand.byId(preferences.getStringValue(SELECTED_BRAND, Brand.ALL_BRANDS.id))
    }

    override fun getStoredRefreshToken(): String? {
        // An empty string is reported as null. This key is written by setRefreshToken.
        return preferences.getStringValue(REFRESH_TOKEN, "").takeIf { it.isNotEmpty() }
    }

    /**
     * Maps each emitted id through Brand.byId, the same conversion getBrand uses, with the
     * ALL_BRANDS id as default.
     */
    override fun getSelectedBrandState(): LiveData<Brand> =
        preferences.getString(SELECTED_BRAND, Brand.ALL_BRANDS.id)
            .map { Brand.byId(it) }

    /**
     * Stores only the brand id; getBrand and getSelectedBrandState rebuild the Brand from it.
     */
    override fun setBrand(value: Brand) {
        preferences.putString(SELECTED_BRAND, value.id)
    }

    override fun setGoogleMapsAllowed(value: Boolean) {
        preferences.putBoolean(GOOGLE_MAPS_ALLOWED, value)
    }

    /**
     * Stored as epoch milliseconds; clearUserData removes it.
     */
    override fun setAppEnteredBackgroundDate(value: Date) {
        preferences.putLong(APP_ENTERED_BACKGROUND_DATE, value.time)
    }

    override fun setSolrarenTrackingAllowed(value: Boolean) {
        preferences.putBoolean(SOLRAREN_ALLOWED, value)
    }

    /**
     * 0 when never set or after clearUserData removed SERVER_TIME_DIFF.
     */
    override fun getServerTimeDiff(): Long = preferences.getLongValue(SERVER_TIME_DIFF, 0)

    override fun setShowTrxCheckbox(value: Boolean) {
        preferences.putBoolean(SHOW_TRX_CHECKBOX, value)
    }

    override fun setCrashlyticsTrackingAllowed(value: Boolean) {
        preferences.putBoolean(CRASHLYTICS_ALLOWED, value)
    }

    /**
     * An empty stored token is reported as null; getAccessToken reads the same AUTH_TOKEN key but
     * returns "" instead.
     */
    override fun getUserToken(): String? =
        preferences.getStringValue(AUTH_TOKEN, "").takeIf { it.isNotEmpty() }

    /**
     * setServerEnvironment stores the enum name, which valueOf turns back into the constant; the
     * DEVELOPMENT name is used when nothing is stored. A stored string that is not an exact
     * constant name makes valueOf throw IllegalArgumentException.
     */
    override fun getServerEnvironment(): ServerEnvironment =
        ServerEnvironment.valueOf(
            preferences.getStringValue(
                DRALELOR_SERVER,
                ServerEnvironment.DEVELOPMENT.name
            )
        )

    override fun setPreferredCardId(value: String) {
        preferences.putString(PREFERRED_CARD_ID, value)
    }

    override fun getDyLocalizedReco1State(): LiveData<String> = preferences.getString(DY_LOCALIZED_RECO_1, "")

    override fun setDyLocalizedReco3(value: String) {
        preferences.putString(DY_LOCALIZED_RECO_3, value)
    }

    /**
     * null is replaced by the INVALID_DY_USER_ID sentinel rather than "", which getCountryCode
     * recognises and maps back to null.
     */
    override fun setDyUserId(value: String?) {
        preferences.putString(HYBRID_DY_USER_ID, value ?: INVALID_DY_USER_ID)
    }

    override fun shouldShowTrxCheckbox(): Boolean =
        preferences.getBooleanValue(SHOW_TRX_CHECKBOX, false)

    override fun isCrashlyticsTrackingAllowed(): Boolean =
        preferences.getBooleanValue(CRASHLYTICS_ALLOWED, false)

    override fun setGlobalESessionOpen(value: Boolean) {
        preferences.putBoolean(GLOBAL_E_SESSION_OPEN, value)
    }

    /**
     * Defaults to true, so EDD is reported enabled until a value has been written.
     */
    override fun isEddEnabled(): Boolean = preferences.getBooleanValue(EDD_IS_ENABLED, true)

    override fun setKlarnaLocalizedSliceIt(value: String) {
        preferences.putString(KLARNA_LOCALIZED_SLICE_IT, value)
    }

    /**
     * setTealiumAllowed and setTealiumTrackingAllowed both write TEALIUM_ALLOWED, so either one
     * changes what this returns.
     */
    override fun isTealiumAllowed(): Boolean = preferences.getBooleanValue(TEALIUM_ALLOWED, false)

    override fun getPreferredCardId(): String = preferences.getStringValue(PREFERRED_CARD_ID, "")

    override fun setTealiumAllowed(value: Boolean) {
        preferences.putBoolean(TEALIUM_ALLOWED, value)
    }

    /**
     * After removal getCustomerGroups reads the empty default and returns null.
     */
    override fun clearCustomerGroups() {
        preferences.remove(CUSTOMER_GROUPS)
    }

    override fun setCustomerGroups(value: List<String>?) {
        // Gson output is re-parsed through JSONArray, so a non-null value is stored as a JSON array
        // string that getCustomerGroups reads back. A null value is stored as an empty string.
        preferences.putString(
            CUSTOMER_GROUPS,
            value?.let { JSONArray(gsonInstance.toJson(it)).toString() } ?: ""
        )
    }

    /**
     * null is stored as "", which getCredentials then passes to safeFromJson; clearCredentials and
     * clearUserData remove the key entirely.
     */
    override fun setCredentials(credentials: SettingsRepository.Credentials?) {
        preferences.putString(CREDENTIALS, credentials?.let { gsonInstance.toJson(it) } ?: "")
    }

    override fun isGoogleMapsAllowed(): Boolean = preferences.getBooleanValue(GOOGLE_MAPS_ALLOWED, false)

    override fun isStoreLocatorEnabled(): Boolean = preferences.getBooleanValue(STORE_LOCATOR_ENABLED, false)

    override fun setStoreLocatorEnabled(value: Boolean) {
        preferences.putBoolean(STORE_LOCATOR_ENABLED, value)
    }

    override fun isAppRatingCompleted(): Boolean = preferences.getBooleanValue(APP_RATING_COMPLETED, false)

    override fun getDyLocalizedReco2State(): LiveData<String> = preferences.getString(DY_LOCALIZED_RECO_2, "")

    override fun getDyLocalizedReco3(): String = preferences.getStringValue(DY_LOCALIZED_RECO_3, "")

    override fun setNotificationSettingDone(value: Boolean) {
        preferences.putBoolean(NOTIFICATION_SETTING_DONE, value)
    }

    override fun setObberaAllowed(value: Boolean) {
        preferences.putBoolean(OBBERA_ALLOWED, value)
    }

    override fun isDialogOpen(): Boolean = preferences.getBooleanValue(DIALOG_OPEN, false)

    override fun setUniqueDeviceId(value: String) {
        preferences.putString(UNIQUE_DEVICE_ID, value)
    }

    override fun getTrackingBasketToWishlistProducts(): List<String> {
        // Reads the same list that addTrackingBasketToWishlistProduct appends to and
        // removeTrackingBasketToWishlistProduct removes from.
        with(JSONArray(getTrackingBasketToWishlist())) {
            // Entries that are not strings become null in the safe cast and are dropped by
            // mapNotNull, so ["a",1,"b"] gives ["a","b"].
            return MutableList(length()) { get(it) as? String }.let { e -> e.mapNotNull { it } }
        }
    }

    override fun setTealiumTrackingAllowed(value: Boolean) {
        preferences.putBoolean(TEALIUM_ALLOWED, value)
    }

    override fun setAppsFlyerAllowed(value: Boolean) {
        preferences.putBoolean(APPS_FLYER_ALLOWED, value)
    }

    override fun setEddEnabled(value: Boolean) {
        preferences.putBoolean(EDD_IS_ENABLED, value)
    }

    /**
     * Stores the constant's name, the only form getServerEnvironment can parse back.
     */
    override fun setServerEnvironment(value: ServerEnvironment) {
        preferences.putString(DRALELOR_SERVER, value.name)
    }

    override fun isLiveChatFunctionalityAllowed(): Boolean =
        preferences.getBooleanValue(LIVE_CHAT_FUNCTIONALITY_ALLOWED, false)

    override fun getAfterpayLocalized(): String = preferences.getStringValue(AFTERPAY_LOCALIZED, "")

    override fun getNotificationSettingDoneState(): LiveData<Boolean> =
        preferences.getBoolean(NOTIFICATION_SETTING_DONE, false)

    override fun isFirebaseTrackingAllowed(): Boolean = preferences.getBooleanValue(FIREBASE_ALLOWED, false)

    /**
     * When the key is unset the default is a freshly generated random UUID string.
     */
    override fun getUniqueDeviceId(): String =
        preferences.getStringValue(UNIQUE_DEVICE_ID, UUID.randomUUID().toString())

    override fun getUserTokenState(): LiveData<String> = preferences.getString(AUTH_TOKEN, "")

    /**
     * Maps an empty stored string to null, matching getDeferredDeeplink, so observers and direct
     * readers agree on when no deeplink is present.
     */
    override fun getDeferredDeeplinkState(): LiveData<String?> =
        preferences.getString(DEFERRED_DEEPLINK, "").map { it.takeIf { it.isNotEmpty() } }

    /**
     * REQUEST_FINGERPRINT_AUTHORIZATION is also read by isBiometricToggleOn and removed by
     * clearUserData.
     */
    override fun setBiometricEnabled(value: Boolean) {
        preferences.putBoolean(REQUEST_FINGERPRINT_AUTHORIZATION, value)
    }

    override fun setKlarnaLocalizedPayLater(value: String) {
        preferences.putString(KLARNA_LOCALIZED_PAY_LATER, value)
    }

    override fun setAfterpayLocalized(value: String) {
        preferences.putString(AFTERPAY_LOCALIZED, value)
    }

    override fun setFirebaseTrackingAllowed(value: Boolean) {
        preferences.putBoolean(FIREBASE_ALLOWED, value)
    }

    override fun isLiveChatAnalyticsAllowed(): Boolean =
        preferences.getBooleanValue(LIVE_CHAT_ANALYTICS_ALLOWED, false)

    override fun setAppRatingCompleted(value: Boolean) {
        preferences.putBoolean(APP_RATING_COMPLETED, value)
    }

    override fun setLiveChatAnalyticsAllowed(value: Boolean) {
        preferences.putBoolean(LIVE_CHAT_ANALYTICS_ALLOWED, value)
    }

    override fun isSolrarenTrackingAllowed(): Boolean =
        preferences.getBooleanValue(SOLRAREN_ALLOWED, false)

    override fun setOptionalUpdateDialogShown(value: Boolean) {
        preferences.putBoolean(OPTIONAL_UPDATE_DIALOG_SHOWN, value)
    }

    override fun setPreferredUserPaymentMethod(value: String) {
        preferences.putString(PREFERRED_USER_PAYMENT_METHOD, value)
    }

    override fun isAppsFlyerAllowed(): Boolean = preferences.getBooleanValue(APPS_FLYER_ALLOWED, false)

    /**
     * Reads the key written by setAppEnteredBackgroundDate. When it is unset, the result is the epoch (time
     * 0).
     */
    override fun getAppEnteredBackgroundDate(): Date =
        Date(preferences.getLongValue(APP_ENTERED_BACKGROUND_DATE, 0))

    /**
     * Both keys are written together inside the safeLet block, the date as epoch milliseconds;
     * getAppRatingLastSkip treats the pair as absent unless both are present.
     */
    override fun setAppRatingLastSkip(info: SettingsRepository.AppRatingLastSkip?) {
        safeLet(info?.version, info?.skipDate) { version, skipDate ->
            preferences.putString(APP_RATING_LAST_SKIP_VERSION, version)
            preferences.putLong(APP_RATING_LAST_SKIP_DATE, skipDate.time)
        }
    }

    override fun setDynamicYieldAllowed(value: Boolean) {
        preferences.putBoolean(DYNAMIC_YIELD_ALLOWED, value)
    }

    override fun isObberaAllowed(): Boolean = preferences.getBooleanValue(OBBERA_ALLOWED, false)

    override fun setKlarnaLocalizedSliceItUS(value: String) {
        preferences.putString(KLARNA_LOCALIZED_SLICE_IT_US, value)
    }

    /**
     * Removes every key in this store, including mandator, server environment and consent flags,
     * not only the customer data that clearUserData handles.
     */
    fun clearAll() {
        preferences.clear()
    }

    /**
     * Gson serialises the list and JSONArray re-parses it, so the stored text is a JSON array that
     * getStateCodeMapping reads back with Gson as Array<State>.
     */
    override fun setStateCodeMapping(value: List<State>) {
        preferences.putString(
            STATE_CODE_MAPPING,
            JSONArray(gsonInstance.toJson(value)).toString()
        )
    }

    /**
     * A null token is stored as "", which refreshToken, getStoredRefreshToken and
     * getRefreshTokenOrEmpty all treat as absent.
     */
    override fun setRefreshToken(value: String?) {
        preferences.putString(REFRESH_TOKEN, value ?: "")
    }

    fun clearCredentials() {
        // CREDENTIALS_SAVE also backs isSaveCredentialsEnabled, and REFRESH_TOKEN backs getStoredRefreshToken, so both
        // reset here as well.
        arrayOf(CREDENTIALS, REFRESH_TOKEN, CREDENTIALS_SAVE, PREFERRED_CARD_ID)
            .also { it.forEach(preferences::remove) }
    }

    /**
     * Reads the key written by setLiveChatFirstUsedDate. When it is unset, the result is
     * Date(Long.MAX_VALUE), which lies after any real date.
     */
    override fun getLiveChatFirstUsedDate(): Date =
        Date(preferences.getLongValue(LIVE_CHAT_FIRST_USED_DATE, Long.MAX_VALUE))

    fun clearHybridSession() {
        // DEFERRED_DEEPLINK backs getDeferredDeeplink and getDeferredDeeplinkState, and LOYALTY_SERVER_ENVIRONMENT
        // backs getLoyaltyServerEnvironment, so all three are cleared by this call.
        preferences.remove(HYBRID_DY_SESSION_ID)
        preferences.remove(DEFERRED_DEEPLINK)
        preferences.remove(LOYALTY_SERVER_ENVIRONMENT)
    }

    /**
     * An unset key gives Date(0), the epoch.
     */
    override fun getLastSyncDate(): Date = Date(preferences.getLongValue(LAST_STORES_UPDATE, 0))

    override fun shouldShowGlobalESessionTimeoutDialog(): Boolean =
        preferences.getBooleanValue(SHOW_GLOBAL_E_SESSION_TIMEOUT_DIALOG, false)

    /**
     * Clear all information associated with the logged in customer.
     */
    fun clearUserData() {
        // Removing these keys resets their readers to defaults. getAppEnteredBackgroundDate and
        // getLastSyncDate fall back to the epoch, isSaveCredentialsEnabled and shouldShowTrxCheckbox to false,
        // and trxCheckboxAccepted to null.
        preferences.remove(CREDENTIALS)
        preferences.remove(CREDENTIALS_SAVE)
        preferences.remove(REQUEST_FINGERPRINT_AUTHORIZATION)
        preferences.remove(APP_ENTERED_BACKGROUND_DATE)
        preferences.remove(SERVER_TIME_DIFF)
        preferences.remove(STORE_ID)
        preferences.remove(LAST_STORES_UPDATE)
        preferences.remove(TRX_CHECKBOX_ACCEPTED)
        preferences.remove(SHOW_TRX_CHECKBOX)
    }

    override fun getKlarnaLocalizedPayLater(): String = preferences.getStringValue(KLARNA_LOCALIZED_PAY_LATER, "")

    /**
     * Returns the store itself, so writes through it share keys and state with every method of
     * this repository.
     */
    fun getPreferences() = preferences

    override fun setSessionId(value: String) {
        preferences.putString(HYBRID_DY_SESSION_ID, value)
    }

    override fun isPushEnabled(): Boolean = preferences.getBooleanValue(PUSH_NOTIFICATIONS_ALLOWED, false)

    /**
     * A null stringValue is stored as "", which getLoyaltyNativeMode passes to
     * NativeMode.fromValue when read back.
     */
    override fun setLoyaltyNativeMode(value: NativeMode) {
        preferences.putString(LOYALTY_VERSION, value.stringValue ?: "")
    }

    override fun getLoyaltyNativeMode(): NativeMode = NativeMode.fromValue(preferences.getStringValue(LOYALTY_VERSION, ""))

    override fun isGlobalESessionOpen(): Boolean = preferences.getBooleanValue(GLOBAL_E_SESSION_OPEN, false)

    /**
     * The locale string is written first and the mandator is then read back through getMandator,
     * so the listener receives what Mandator.fromLocaleString yields for the stored string. With a
     * null listener only the write happens.
     */
    override fun setMandator(value: Mandator) {
        preferences.putString(MANDATOR, value.localeString)
        mandatorListener?.applyMandator(getMandator())
    }

    /**
     * The stored text is either Gson JSON from setCredentials or "" when unset or cleared;
     * safeFromJson turns it into Credentials.
     */
    override fun getCredentials(): SettingsRepository.Credentials? = gsonInstance.safeFromJson(
        preferences.getStringValue(CREDENTIALS, ""),
        SettingsRepository.Credentials::class.java
    )

    override fun isNotificationSettingDone(): Boolean =
        preferences.getBooleanValue(NOTIFICATION_SETTING_DONE, false)

    /**
     * Stored as a Long read by getServerTimeDiff with default 0; clearUserData removes it.
     */
    fun setServerTimeDiff(value: Long) {
        preferences.putLong(SERVER_TIME_DIFF, value)
    }

    override fun getDeferredDeeplink(): String? =
        preferences.getStringValue(DEFERRED_DEEPLINK, "").takeIf { it.isNotEmpty() }

    /**
     * Overwrites the whole list text; callers pass a JSON array string, as the add, remove and
     * items methods do.
     */
    fun setTrackingBasketToWishlist(value: String) {
        preferences.putString(TRACKING_BASKET_TO_WISHLIST, value)
    }

    /**
     * An empty stored string makes Gson return null, so an unset or cleared key yields null rather
     * than an empty list; a non-empty value must be a JSON array of strings or Gson throws.
     */
    override fun getCustomerGroups(): List<String>? =
        GsonBuilder().create().fromJson(
            preferences.getStringValue(CUSTOMER_GROUPS, ""),
            Array<String>::class.java
        )?.toList()

    override fun getPreferredUserPaymentMethod(): String =
        preferences.getStringValue(PREFERRED_USER_PAYMENT_METHOD, "")

    override fun setAuthToken(value: String?) {
        preferences.putString(AUTH_TOKEN, value ?: "")
    }

    override fun setDeferredDeeplink(value: String?) {
        preferences.putString(DEFERRED_DEEPLINK, value ?: "")
    }

    override fun isDynamicYieldAllowed(): Boolean = preferences.getBooleanValue(DYNAMIC_YIELD_ALLOWED, false)

    /**
     * Stored as an Int id, with Gender.UNKNOWN.id as the default before Gender.byId resolves it.
     */
    override fun getGender(): Gender =
        Gender.byId(preferences.getIntValue(SELECTED_MAIN_CATEGORY_ID, Gender.UNKNOWN.id))

    override fun setSelectedMainCategory(value: Gender) {
        // Stores only the Gender id, which getGender and getGenderState read back.
        preferences.putInt(SELECTED_MAIN_CATEGORY_ID, value.id)
    }

    /**
     * Unlike getCustomerGroups, the null that Gson returns for the empty default becomes emptyList
     * here.
     */
    override fun getStateCodeMapping(): List<State> {
        GsonBuilder().create().fromJson(
            preferences.getStringValue(
                STATE_CODE_MAPPING,
                ""
            ), Array<State>::class.java
        )?.let {
            return it.toList()
        }
        return emptyList()
    }

    override fun getMandator(): Mandator = Mandator.fromLocaleString(
        preferences.getStringValue(MANDATOR, Mandator.NOT_SET.localeString)
    )

    /**
     * A skip counts only when both halves are present: an empty version or the -1 default date
     * gives null. Example: a stored version with no stored date gives null.
     */
    override fun getAppRatingLastSkip(): SettingsRepository.AppRatingLastSkip? {
        val version = preferences.getStringValue(APP_RATING_LAST_SKIP_VERSION, "")
        val date = preferences.getLongValue(APP_RATING_LAST_SKIP_DATE, -1)
        return if (version.isEmpty() || date == -1L)
            null
        else SettingsRepository.AppRatingLastSkip(version, Date(date))
    }

    override fun isSaveCredentialsEnabled(): Boolean = preferences.getBooleanValue(CREDENTIALS_SAVE, false)
    override fun setSaveCredentialsEnabled(value: Boolean) {
        preferences.putBoolean(CREDENTIALS_SAVE, value)
    }

    /**
     * Inverts the stored flag, so this is true until setTrackingConsentConfirmationShown(true) is
     * written.
     */
    override fun canShowTrackingConsentConfirmation(): Boolean =
        !preferences.getBooleanValue(TRACKING_CONSENT_CONFIRMATION_SHOWN, false)
    override fun setTrackingConsentConfirmationShown(value: Boolean) = preferences.putBoolean(TRACKING_CONSENT_CONFIRMATION_SHOWN, value)

    /**
     * Clears every stored value, like clearAll.
     */
    override fun clear() = clearAll()

    /**
     * AUTH_TOKEN is shared by getAccessToken, getUserToken, getUserTokenState, setAccessToken,
     * setUserToken and setAuthToken; the nullable setters store "" for null.
     */
    override fun getAccessToken(): String = preferences.getStringValue(AUTH_TOKEN, "")
    override fun setAccessToken(value: String) = preferences.putString(AUTH_TOKEN, value)
    override fun setUserToken(value: String?) = preferences.putString(AUTH_TOKEN, value ?: "")
    override fun getUserState(): LiveData<String> = getUserTokenState()

    override fun getBrandState(): LiveData<Brand> = getSelectedBrandState()
    /**
     * Maps each emitted Int through Gender.byId, the same conversion getGender uses, with
     * Gender.UNKNOWN.id as default.
     */
    override fun getGenderState(): LiveData<Gender> =
        preferences.getInt(SELECTED_MAIN_CATEGORY_ID, Gender.UNKNOWN.id).map { Gender.byId(it) }
    override fun setGender(gender: Gender) = setSelectedMainCategory(gender)
    /**
     * GENDER_VALUE is a separate key from the Int behind getGender, so this text does not change
     * the selected Gender.
     */
    override fun setGenderValue(value: String?) = preferences.putString(GENDER_VALUE, value ?: "")

    /**
     * Same three-state string encoding as trxCheckboxAccepted: "true" or "false", or null for the
     * empty default.
     */
    override fun getConsentGiven(): Boolean? = preferences.getStringValue(CONSENT_GIVEN, "").toBooleanStrictOrNull()
    override fun setConsentGiven(value: Boolean?) = preferences.putString(CONSENT_GIVEN, value?.toString() ?: "")
    override fun setLoyaltyServerEnvironmentValue(value: ApiEnvironment) = setLoyaltyServerEnvironment(value)
    override fun isConsentActive(): Boolean = preferences.getBooleanValue(CONSENT_ACTIVE, false)
    override fun setConsentActive(value: Boolean) = preferences.putBoolean(CONSENT_ACTIVE, value)
    override fun isConsentResetNeeded(): Boolean = preferences.getBooleanValue(CONSENT_RESET_NEEDED, false)
    override fun setConsentResetNeeded(value: Boolean) = preferences.putBoolean(CONSENT_RESET_NEEDED, value)
    override fun isCookiesAccepted(): Boolean = preferences.getBooleanValue(COOKIES_ACCEPTED, false)
    override fun setCookiesAccepted(value: Boolean) = preferences.putBoolean(COOKIES_ACCEPTED, value)

    /**
     * Customer id and token apply the empty-string-as-null rule in both directions.
     */
    override fun getCustomerId(): String? = preferences.getStringValue(CUSTOMER_ID, "").takeIf { it.isNotEmpty() }
    override fun setCustomerId(value: String?) = preferences.putString(CUSTOMER_ID, value ?: "")
    override fun getCustomerToken(): String? = preferences.getStringValue(CUSTOMER_TOKEN, "").takeIf { it.isNotEmpty() }
    override fun setCustomerToken(value: String?) = preferences.putString(CUSTOMER_TOKEN, value ?: "")
    override fun getUserEmail(): String = preferences.getStringValue(USER_EMAIL, "")
    override fun setUserEmail(value: String) = preferences.putString(USER_EMAIL, value)

    override fun getDeviceToken(): String = preferences.getStringValue(DEVICE_TOKEN, "")
    override fun getPushToken(): String = preferences.getStringValue(PUSH_TOKEN, "")
    override fun setPushToken(value: String) = preferences.putString(PUSH_TOKEN, value)

    /**
     * getLanguage always follows the mandator, while getLanguageCode prefers a stored
     * LANGUAGE_CODE and falls back to the mandator's language; setLanguage writes only the latter.
     */
    override fun getLanguage(): String = getMandator().language
    override fun setLanguage(value: String) = setLanguageCode(value)
    override fun getLanguageCode(): String = preferences.getStringValue(LANGUAGE_CODE, getMandator().language)
    override fun setLanguageCode(value: String) = preferences.putString(LANGUAGE_CODE, value)
    override fun setCountryCode(value: String) = preferences.putString(COUNTRY_CODE, value)
    /**
     * Same REFRESH_TOKEN key as refreshToken, with null turned into "".
     */
    override fun getRefreshTokenOrEmpty(): String = getStoredRefreshToken() ?: ""
    /**
     * Converts through Brand.byId before storing, so what is stored is the id of the resolved
     * Brand.
     */
    override fun setBrandId(value: String) = setBrand(Brand.byId(value))
    override fun getMandatorId(): String = getMandator().localeString
    /**
     * Goes through getCountryServerConfig, so it follows the current mandator and server
     * environment.
     */
    override fun getServerUrl(): String = getCountryServerConfig().baseUri.toString()

    /**
     * Falls back to the appStartDate passed to the constructor when nothing was stored.
     */
    override fun getLastAppStartDate(): Date = Date(preferences.getLongValue(LAST_APP_START_DATE, appStartDate.time))
    override fun setLastAppStartDate(date: Date) = preferences.putLong(LAST_APP_START_DATE, date.time)
    override fun setLastUpdateDate(date: Date) = preferences.putLong(LAST_UPDATE_DATE, date.time)
    /**
     * 0 when the sync date was never set or after clearUserData removed it.
     */
    override fun getLastSyncTime(): Long = getLastSyncDate().time
    override fun setLastSyncToken(value: String) = preferences.putString(LAST_SYNC_TOKEN, value)
    /**
     * Observes the same LAST_STORES_UPDATE millisecond value that getLastSyncDate reads.
     */
    override fun getSyncState(): LiveData<Long> = preferences.getLong(LAST_STORES_UPDATE, 0)

    override fun getNewsletterState(): LiveData<Boolean> = preferences.getBoolean(MARKETING_OPT_IN, false)
    override fun isMarketingOptIn(): Boolean = preferences.getBooleanValue(MARKETING_OPT_IN, false)
    override fun setMarketingOptIn(value: Boolean) = preferences.putBoolean(MARKETING_OPT_IN, value)
    override fun getProfileState(): LiveData<Boolean> = preferences.getBoolean(PROFILE_LOADING, false)
    override fun isProfileLoading(): Boolean = preferences.getBooleanValue(PROFILE_LOADING, false)
    override fun setProfileLoading(value: Boolean) = preferences.putBoolean(PROFILE_LOADING, value)

    override fun getTrackingBasketToWishlistItems(): List<String> = getTrackingBasketToWishlistProducts()
    /**
     * Non-string elements are dropped before the JSON array is built. Example: ["a", 3, null] is
     * stored as ["a"].
     */
    override fun setTrackingBasketToWishlistItems(items: List<*>) =
        setTrackingBasketToWishlist(JSONArray(items.filterIsInstance<String>()).toString())
    /**
     * The empty default makes Gson return null, which is mapped to an empty list.
     */
    override fun getSearchHistory(): List<String> =
        GsonBuilder().create().fromJson(preferences.getStringValue(SEARCH_HISTORY, ""), Array<String>::class.java)?.toList() ?: emptyList()
    override fun setSearchHistory(items: List<*>) =
        preferences.putString(SEARCH_HISTORY, JSONArray(items.filterIsInstance<String>()).toString())

    override fun isAnalyticsOptIn(): Boolean = preferences.getBooleanValue(ANALYTICS_OPT_IN, false)
    override fun setAnalyticsOptIn(value: Boolean) = preferences.putBoolean(ANALYTICS_OPT_IN, value)
    override fun isAuthenticated(): Boolean = preferences.getBooleanValue(AUTHENTICATED, false)
    override fun setAuthenticated(value: Boolean) = preferences.putBoolean(AUTHENTICATED, value)
    /**
     * Shares REQUEST_FINGERPRINT_AUTHORIZATION with setBiometricEnabled and setBiometricToggleOn.
     */
    override fun isBiometricToggleOn(): Boolean = preferences.getBooleanValue(REQUEST_FINGERPRINT_AUTHORIZATION, false)
    override fun setBiometricToggleOn(value: Boolean) = setBiometricEnabled(value)
    override fun isBrandSelected(): Boolean = preferences.getBooleanValue(BRAND_SELECTED, false)
    override fun setBrandSelected(value: Boolean) = preferences.putBoolean(BRAND_SELECTED, value)
    override fun setCredentialsValid(value: Boolean) = setNotificationSettingDone(value)
    /**
     * Defaults to true, so a fresh install or a store emptied by clearAll reports a first launch.
     */
    override fun isFirstLaunch(): Boolean = preferences.getBooleanValue(FIRST_LAUNCH, true)
    override fun setFirstLaunch(value: Boolean) = preferences.putBoolean(FIRST_LAUNCH, value)
    override fun isFirstSessionOfDay(): Boolean = preferences.getBooleanValue(FIRST_SESSION_OF_DAY, false)
    override fun setFirstSessionOfDay(value: Boolean) = preferences.putBoolean(FIRST_SESSION_OF_DAY, value)
    override fun isLoggedIn(): Boolean = preferences.getBooleanValue(LOGGED_IN, false)
    override fun setLoggedIn(value: Boolean) = preferences.putBoolean(LOGGED_IN, value)
    override fun isMaintenanceShown(): Boolean = preferences.getBooleanValue(MAINTENANCE_SHOWN, false)
    override fun setMaintenanceShown(value: Boolean) = preferences.putBoolean(MAINTENANCE_SHOWN, value)
    /**
     * Alias of the push flag, so isPushEnabled and setPushEnabled see the same value.
     */
    override fun isNotificationsEnabled(): Boolean = isPushEnabled()
    override fun setNotificationsEnabled(value: Boolean) = setPushEnabled(value)
    override fun isOnboardingComplete(): Boolean = preferences.getBooleanValue(ONBOARDING_COMPLETE, false)
    override fun setOnboardingComplete(value: Boolean) = preferences.putBoolean(ONBOARDING_COMPLETE, value)
    override fun setOnboardingDone(value: Boolean) = setOnboardingComplete(value)
    override fun isTutorialSeen(): Boolean = preferences.getBooleanValue(TUTORIAL_SEEN, false)
    override fun setTutorialSeen(value: Boolean) = preferences.putBoolean(TUTORIAL_SEEN, value)
    override fun isUserSubscribed(): Boolean = preferences.getBooleanValue(USER_SUBSCRIBED, false)
    override fun setUserSubscribed(value: Boolean) = preferences.putBoolean(USER_SUBSCRIBED, value)
    /** The tracking consent is also what the next start reads for Adobe (the cookies). */
    override fun setTrackingConsent(value: Boolean) {
        // Writes TRACKING_CONSENT, read by isTrackingPostEnabled, and then COOKIES_ACCEPTED, read
        // by isCookiesAccepted.
        preferences.putBoolean(TRACKING_CONSENT, value)
        setCookiesAccepted(value)
    }
    override val isTrackingPostEnabled: Boolean get() = preferences.getBooleanValue(TRACKING_CONSENT, false)
    /**
     * Stored as epoch milliseconds.
     */
    override fun setConsentExpiry(value: Date) = preferences.putLong(CONSENT_EXPIRY, value.time)
    override fun setBrazeConsent(value: Boolean) = preferences.putBoolean(BRAZE_CONSENT, value)
    override fun setAdsConsent(value: Boolean) = preferences.putBoolean(ADS_CONSENT, value)
    override fun setSocialConsent(value: Boolean) = preferences.putBoolean(SOCIAL_CONSENT, value)
    override fun setCrossDeviceConsent(value: Boolean) = preferences.putBoolean(CROSS_DEVICE_CONSENT, value)
    override fun setAttributionConsent(value: Boolean) = preferences.putBoolean(ATTRIBUTION_CONSENT, value)


    /**
     * Key strings under which values live in the store; renaming one leaves values saved under the
     * old string unread, and two constants with the same string would share one value.
     */
    companion object {
        private const val TRACKING_CONSENT = "trackingConsent"
        private const val CHECKOUT_IN_PROGRESS = "checkoutInProgress"
        private const val LAST_CHECKOUT_BASKET = "lastCheckoutBasket"
        private const val CONSENT_EXPIRY = "consentExpiry"
        private const val BRAZE_CONSENT = "brazeConsent"
        private const val ADS_CONSENT = "adsConsent"
        private const val SOCIAL_CONSENT = "socialConsent"
        private const val CROSS_DEVICE_CONSENT = "crossDeviceConsent"
        private const val ATTRIBUTION_CONSENT = "attributionConsent"
        private const val LOYALTY_SERVER_ENVIRONMENT = "loyaltyServerEnvironment"
        private const val LOYALTY_VERSION = "loyaltyVersion"
        private const val LAST_STORES_UPDATE = "lastStoresUpdate"
        private const val SHOW_GLOBAL_E_SESSION_TIMEOUT_DIALOG = "showGlobalESessionTimeoutDialog"
        private const val GLOBAL_E_SESSION_OPEN = "globalESessionOpen"
        private const val AUTH_TOKEN = "authToken"
        private const val REFRESH_TOKEN = "refreshToken"
        private const val LIVE_CHAT_FUNCTIONALITY_ALLOWED = "usercentricsLiveChatFunctionalityAllowed"
        private const val LIVE_CHAT_ANALYTICS_ALLOWED = "usercentricsLiveChatAnalyticsAllowed"
        private const val LIVE_CHAT_FIRST_USED_DATE = "usercentricsLiveChatFirstUsedDate"
        private const val GOOGLE_MAPS_ALLOWED = "usercentricsGoogleMapsAllowed"
        private const val STORE_LOCATOR_ENABLED = "storeLocatorEnabled"
        private const val SOLRAREN_ALLOWED = "usercentricsTrackingAllowedSolraren"
        private const val CRASHLYTICS_ALLOWED = "usercentricsTrackingAllowedCrashlytics"
        private const val FIREBASE_ALLOWED = "usercentricsTrackingAllowedFirebase"
        private const val DYNAMIC_YIELD_ALLOWED = "usercentricsTrackingAllowedWeldeVex"
        private const val TEALIUM_ALLOWED = "usercentricsTealiumAllowed"
        private const val OBBERA_ALLOWED = "usercentricsObberaAllowed"
        private const val APPS_FLYER_ALLOWED = "usercentricsAppsFlyerAllowed"
        private const val DIALOG_OPEN = "usercentricsDialogOpen"
        private const val NOTIFICATION_SETTING_DONE = "usercentricsnotificationSettingDone"
        private const val KLARNA_LOCALIZED_PAY_NOW = "klarnaLocalizedPayNow"
        private const val KLARNA_LOCALIZED_PAY_LATER = "klarnaLocalizedPayLater"
        private const val KLARNA_LOCALIZED_SLICE_IT = "klarnaLocalizedSliceIt"
        private const val KLARNA_LOCALIZED_SLICE_IT_US = "klarnaLocalizedSliceItUS"
        private const val AFTERPAY_LOCALIZED = "afterpayLocalized"
        private const val DY_LOCALIZED_RECO_1 = "dyLocalizedReco1"
        private const val DY_LOCALIZED_RECO_2 = "dyLocalizedReco2"
        private const val DY_LOCALIZED_RECO_3 = "dyLocalizedReco3"
        private const val HYBRID_DY_SESSION_ID = "hybridDySessionId"
        private const val HYBRID_DY_USER_ID = "hybridDyUserId"
        // Sentinel value, not a key: stored under HYBRID_DY_USER_ID to stand for a null user id.
        private const val INVALID_DY_USER_ID = "invalidDyUserId"
        private const val OPTIONAL_UPDATE_DIALOG_SHOWN = "optionalUpdateDialogShown"
        private const val SELECTED_BRAND = "selectedBrand"
        private const val SELECTED_MAIN_CATEGORY_ID = "selectedMainCategoryId"
        private const val APP_ENTERED_BACKGROUND_DATE = "appEnteredBackgroundDate"
        private const val SERVER_TIME_DIFF = "serverTimeDiff"
        private const val SHOW_TRX_CHECKBOX = "showTrxCheckbox"
        private const val TRX_CHECKBOX_ACCEPTED = "trxCheckboxAccepted"
        // Holds a ServerEnvironment constant name.
        private const val DRALELOR_SERVER = "_dralelorServer"
        // Holds a Mandator locale string.
        private const val MANDATOR = "_mandator"
        private const val PREFERRED_CARD_ID = "preferredCardId"
        private const val PREFERRED_USER_PAYMENT_METHOD = "preferredUserPaymentMethod"
        private const val EDD_IS_ENABLED = "eddIsEnabled"
        private const val CUSTOMER_GROUPS = "customerGroups"
        private const val CREDENTIALS = "credentials"
        private const val CREDENTIALS_SAVE = "credentialsSave"
        private const val APP_RATING_COMPLETED = "appRatingCompleted"
        private const val APP_RATING_LAST_SKIP_VERSION = "appRatingLastSkipVersion"
        private const val APP_RATING_LAST_SKIP_DATE = "appRatingLastSkipDate"
        private const val STATE_CODE_MAPPING = "stateCodeMapping"
        private const val UNIQUE_DEVICE_ID = "uniqueDeviceId"
        private const val DEFERRED_DEEPLINK = "deferredDeeplink"
        private const val PUSH_NOTIFICATIONS_ALLOWED = "pushNotificationsAllowed"
        private const val REQUEST_FINGERPRINT_AUTHORIZATION = "requestFingerprintAuthorization"
        private const val STORE_ID = "storeID"
        private const val TRACKING_BASKET_TO_WISHLIST = "trackingBasketToWishlist"
        private const val TRACKING_CONSENT_CONFIRMATION_SHOWN = "trackingConsentConfirmationShown"
        private const val GENDER_VALUE = "genderValue"
        private const val CONSENT_GIVEN = "consentGiven"
        private const val CONSENT_ACTIVE = "consentActive"
        private const val CONSENT_RESET_NEEDED = "consentResetNeeded"
        private const val COOKIES_ACCEPTED = "cookiesAccepted"
        private const val CUSTOMER_ID = "customerId"
        private const val CUSTOMER_TOKEN = "customerToken"
        private const val USER_EMAIL = "userEmail"
        private const val DEVICE_TOKEN = "deviceToken"
        private const val PUSH_TOKEN = "pushToken"
        private const val LANGUAGE_CODE = "languageCode"
        private const val COUNTRY_CODE = "countryCode"
        private const val LAST_APP_START_DATE = "lastAppStartDate"
        private const val LAST_UPDATE_DATE = "lastUpdateDate"
        private const val LAST_SYNC_TOKEN = "lastSyncToken"
        private const val MARKETING_OPT_IN = "marketingOptIn"
        private const val PROFILE_LOADING = "profileLoading"
        private const val SEARCH_HISTORY = "searchHistory"
        private const val ANALYTICS_OPT_IN = "analyticsOptIn"
        private const val AUTHENTICATED = "authenticated"
        private const val BRAND_SELECTED = "brandSelected"
        private const val FIRST_LAUNCH = "firstLaunch"
        private const val FIRST_SESSION_OF_DAY = "firstSessionOfDay"
        private const val LOGGED_IN = "loggedIn"
        private const val MAINTENANCE_SHOWN = "maintenanceShown"
        private const val ONBOARDING_COMPLETE = "onboardingComplete"
        private const val TUTORIAL_SEEN = "tutorialSeen"
        private const val USER_SUBSCRIBED = "userSubscribed"
    }
}
