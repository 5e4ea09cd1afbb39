// Stand-in for the evdedex messaging SDK's entry point (no registry serves the SDK). initialize looks the
// account's service domains up by CSDS discovery on the backend stand-in (system property brisadex.backend);
// showConversation records the conversation the app opens and hands its brand and engagement to the SDK controller.
package com.evdedex.messaging

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.accounts.AccountsController
import auth.AuthParams
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.ICallback
import com.evdedex.infra.InitProperties
import http.HttpHandler
import http.request.HttpGetRequest
import org.json.JSONObject
import sdk.SdkInstance

object Messaging {
    /** The SDK controller's: the service domains and tokens the requests and the socket use. */
    val accountsController: AccountsController
        get() = SdkInstance.getInstance().controller.accountsController

    /** The properties of the last successful initialize. */
    var properties: InitProperties? = null
        private set

    /** The conversations shown, latest last. */
    val shownConversations = mutableListOf<Pair<AuthParams, ConversationViewParams>>()

    fun initialize(context: Context?, properties: InitProperties) {
        val main = Handler(Looper.getMainLooper())
        context?.let { com.evdedex.infra.InfraHolder.instance.init(it); app.util4.LocalBroadcaster.init(it) }
        context?.let { app.util4.ImageLoader.init(it) }
        val backend = System.getProperty("brisadex.backend")
        if (context == null || backend == null) {
            properties.initCallback?.onInitFailed(IllegalStateException("no context or messaging host"))
            return
        }
        val request = HttpGetRequest("$backend/csdr/account/${properties.brandId}/service/baseURI.json")
        request.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(value: String) {
                val uris = JSONObject(value).getJSONArray("baseURIs")
                accountsController.setServiceDomains(
                    properties.brandId,
                    (0 until uris.length()).map { uris.getJSONObject(it) }.associate { it.getString("service") to it.getString("baseURI") }
                )
                this@Messaging.properties = properties
                main.post { properties.initCallback?.onInitSucceed() }
            }

            override fun onError(error: Exception) {
                main.post { properties.initCallback?.onInitFailed(error) }
            }
        })
        HttpHandler.send(request)
    }

    fun showConversation(activity: Activity, authParams: AuthParams, params: ConversationViewParams) {
        shownConversations.add(authParams to params)
        val controller = SdkInstance.getInstance().controller
        properties?.let { controller.brandRepository.addBrand(it.brandId, authParams) }
        controller.campaignManager.campaignInfo = params.campaignInfo
        activity.startActivity(android.content.Intent(activity, ConversationActivity::class.java))
    }
}
