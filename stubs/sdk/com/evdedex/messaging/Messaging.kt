// Stand-in for the evdedex messaging SDK's entry point (no registry serves the SDK). initialize looks the
// account's service domains up by CSDS discovery on the backend stand-in (system property brisadex.backend) and signs
// the consumer in through the first commit's ConsumerManager; a new start of the app begins with the SDK's state in memory empty, as a new process does; showConversation records the
// conversation the app opens and hands its brand and engagement to the SDK controller.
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
import app.messages.AuthSession
import consumer.ConsumerManager
import errors.AuthError
import listeners.ConsumerListener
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
        context?.let { if (com.evdedex.infra.InfraHolder.instance.init(it)) startApp(); app.util4.LocalBroadcaster.init(it) }
        context?.let { app.util4.ImageLoader.init(it) }
        val backend = System.getProperty("brisadex.backend")
        if (context == null || backend == null) {
            properties.initCallback?.onInitFailed(IllegalStateException("no context or messaging host"))
            return
        }
        val request = HttpGetRequest("$backend/csdr/account/${properties.brandId}/service/baseURI.json")
        request.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(value: String) {
                if (com.evdedex.infra.InfraHolder.instance.applicationContext !== context.applicationContext) return // asked by an earlier start of the app
                val uris = JSONObject(value).getJSONArray("baseURIs")
                accountsController.setServiceDomains(
                    properties.brandId,
                    (0 until uris.length()).map { uris.getJSONObject(it) }.associate { it.getString("service") to it.getString("baseURI") }
                )
                val consumers = com.evdedex.infra.InfraHolder.instance.consumerManager?.takeIf { this@Messaging.properties?.brandId == properties.brandId }
                    ?: ConsumerManager(context, properties.brandId).also { com.evdedex.infra.InfraHolder.instance.consumerManager = it }
                this@Messaging.properties = properties
                if (consumers.isAuthenticated()) {
                    main.post { properties.initCallback?.onInitSucceed() }
                    return
                }
                consumers.startAuthentication(null, null, null, null, null, null, false, object : ConsumerListener {
                    override fun onAuthSuccess(consumer: AuthSession) {
                        if (com.evdedex.infra.InfraHolder.instance.consumerManager !== consumers) return // signed in for an earlier start of the app
                        core.EventBus.getInstance().close(properties.brandId) // a socket of an earlier consumer
                        accountsController.setAccessToken(properties.brandId, consumer.token)
                        accountsController.setSession(consumer)
                        SdkInstance.getInstance().controller.consumerInfo.setConsumerId(properties.brandId, consumer.consumerId)
                        properties.initCallback?.onInitSucceed()
                    }

                    override fun onConsumerSwap(oldConsumer: AuthSession, newConsumer: AuthSession) = onAuthSuccess(newConsumer)

                    override fun onAuthFailure(error: AuthError) {
                        properties.initCallback?.onInitFailed(error.exception ?: IllegalStateException(error.toString()))
                    }
                })
            }

            override fun onError(error: Exception) {
                main.post { properties.initCallback?.onInitFailed(error) }
            }
        })
        HttpHandler.send(request)
    }

    /** A new start of the app: no socket, chat store, conversation, consumer or cached command state of the last one. */
    private fun startApp() {
        core.EventBus.getInstance().reset()
        db.ChatDatabase.reset()
        SdkInstance.getInstance().reset()
        consumer.KeyValueStore.getInstance().clear()
        com.evdedex.infra.InfraHolder.instance.consumerManager = null
        command.BrandSettings.clearCaches()
        properties = null
        shownConversations.clear()
    }

    fun showConversation(activity: Activity, authParams: AuthParams, params: ConversationViewParams) {
        shownConversations.add(authParams to params)
        val controller = SdkInstance.getInstance().controller
        properties?.let { controller.brandRepository.addBrand(it.brandId, authParams) }
        controller.campaignManager.campaignInfo = params.campaignInfo
        activity.startActivity(android.content.Intent(activity, ConversationActivity::class.java))
    }
}
