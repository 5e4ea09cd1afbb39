/*
 * Turns AppsFlyer attribution data into an app deep-link URI string kept in deepLinkUrl.
 * initialize registers a conversion listener, and its success and app-open callbacks read the
 * deep_link_* and id keys and pass them to buildDeepLink. Both callbacks share the
 * firstLaunchHandled flag, so after an app-open attribution or an already handled first launch,
 * the next first-launch conversion is skipped. reset clears the flag, the URL and the deferred
 * deep link saved in the settings repository.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import app.locator2.RepositoryLocator
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.brisadex.brisadex.App

class DeepLinkHandler {

    companion object

    var deepLinkUrl: String? = null
    private var firstLaunchHandled = false

    fun buildDeepLink(deeplinkValue: String, deepLinkSub1: String?, deepLinkSub2: String?, id: String?): String? {
        // Only loyalty deep link values are routed into the app
        val host = when (deeplinkValue) {
            "loyalty","loyalty-store-visit" -> "app.loyalty3"
            else -> null
        } ?: return null

        val path = deepLinkSub1 ?: "dashboard"
        // The path travels as a literal path=... segment, not as a query parameter;
        // appendQueryParameter below encodes its values and adds store-id before id.
        var uri = Uri.parse("brisadex://$host/path=$path")

        if (deepLinkSub2 != null) uri = uri.buildUpon().appendQueryParameter("store-id", deepLinkSub2).build()
        if (id != null) uri = uri.buildUpon().appendQueryParameter("id", id).build()

        App.TAG
        uri.toString()

        return uri.toString()
    }

    /**
     * Re-arms first-launch handling and drops the pending link both in memory and in saved
     * settings.
     */
    fun reset() {
        firstLaunchHandled = false
        deepLinkUrl = null
        RepositoryLocator.settingsRepository.setDeferredDeeplink(null)
    }

    fun initialize(appsflyerInstance: AppsFlyerLib, context: Context) {
        this.registerListener(appsflyerInstance, context)
    }

    private fun registerListener(appsFlyer: AppsFlyerLib, context: Context) {
        appsFlyer.registerConversionListener(context, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                if (conversionData == null) {
                    App.TAG
                    return
                }

                for ((key, value) in conversionData) {
                    "$key = $value"
                    App.TAG
                }

                // The flag may arrive as a Boolean or a String; only text equal to true, ignoring
                // case, counts, and an absent key means false.
                val isFirstLaunch = conversionData["is_first_launch"]
                    ?.toString()?.toBoolean() ?: false

                if (!isFirstLaunch) {
                    App.TAG
                    return
                }

                // A second first-launch delivery is ignored and clears the flag, so a third one
                // would be processed.
                if (firstLaunchHandled) {
                    App.TAG
                    firstLaunchHandled = false
                    return
                }

                firstLaunchHandled = true

                val deeplinkValue = conversionData["deep_link_value"]?.toString()
                val deepLinkSub1  = conversionData["deep_link_sub1"]?.toString()
                val deepLinkSub2  = conversionData["deep_link_sub2"]?.toString()
                val id            = conversionData["id"]?.toString()

                // Without deep_link_value, deepLinkUrl keeps whatever it held before.
                if (deeplinkValue != null) {
                    deepLinkUrl = buildDeepLink(deeplinkValue, deepLinkSub1, deepLinkSub2, id)
                }
            }

            override fun onConversionDataFail(p0: String?) {
                App.TAG
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                if (conversionData == null) {
                    App.TAG
                    return
                }

                for ((key, value) in conversionData) {
                    "$key = $value"
                    App.TAG
                }

                // Only the key's presence is checked, not its value.
                if (!conversionData.containsKey("is_first_launch")) {
                    App.TAG
                    return
                }

                // Makes the next first-launch conversion callback skip, so the link is not rebuilt
                // from it.
                firstLaunchHandled = true

                val deeplinkValue = conversionData["deep_link_value"]
                val deepLinkSub1  = conversionData["deep_link_sub1"]
                val deepLinkSub2  = conversionData["deep_link_sub2"]
                val id            = conversionData["id"]


                if (deeplinkValue != null) {
                    deepLinkUrl = buildDeepLink(deeplinkValue, deepLinkSub1, deepLinkSub2, id)
                }
            }

            override fun onAttributionFailure(p0: String?) {
                App.TAG
            }
        })
    }
}
