/*
 * Starts a live chat from a dialog fragment and fills it with content chosen per mandator.
 * initializeLiveChat initializes Messaging with an account and app id picked by country. Its
 * success callback waits, through whenTrackingDataLoaded, until the basket and order LiveData have
 * settled, and then startEngagement requests an engagement with the payload from buildPayload. On
 * a non-empty response it builds the campaign info and a welcome message, shows the conversation,
 * updates the first-used date and dismisses the dialog. The title and quick-reply options of that
 * message depend on the mandator and on isNotProduction. Each builder reads the settings
 * repository anew, so each step sees the mandator current at that moment.
 */
package app.chat

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R.string
import com.brisadex.repositories.config.Mandator.*
import de.renrifen.mad.core.resources.DataResource
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import auth.AuthParams
import auth.AuthType2
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.InitCallback
import com.evdedex.infra.InitProperties
import com.evdedex.infra.MonitoringInitParams
import com.evdedex.messaging.MessageOption
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.WelcomeMessage
import com.evdedex.monitoring.EngagementCallback
import com.evdedex.monitoring.EngagementDetails
import com.evdedex.monitoring.EngagementResponse
import com.evdedex.monitoring.ErrorType
import com.evdedex.monitoring.Identity
import com.evdedex.monitoring.Monitoring
import com.evdedex.monitoring.MonitoringParams

/**
 * The dialog fragment supplies the context for initialization and is the lifecycle owner for
 * observing tracking data; it is dismissed once a conversation opens. trackingSrc becomes the
 * section tag in the payload.
 */
class ChatDialogHelper(
    val activity: Activity,
    val dialogFragment: DialogFragment,
    private val viewModel: TrackingViewModel,
    private val trackingSrc: String
) {
    /**
     * Read once at construction, so a later change of server environment is not picked up. Any
     * environment whose name is not exactly PRODUCTION enables the test-only branches in
     * getSkillId, buildOptions and buildTitle.
     */
    private val isNotProduction: Boolean =
        RepositoryLocator.getSettingsRepository()
            .getServerEnvironment().name != "PRODUCTION"

    /**
     * Creates a configuration object with engagement details.
     *
     * @param engagementResponse The response containing engagement information.
     * @return A configuration object built from the first engagement.
     */
    private fun createEngagementConfig(
        engagementResponse: EngagementResponse, engagementDetails: List<EngagementDetails>
    ): CampaignInfo {
        // Only the first engagement is used. The list must be non-empty, which onSuccess checks
        // before calling, since index 0 would throw otherwise.
        val skillId: String = getSkillId(engagementDetails)
        val campaignId: String = engagementDetails[0].campaignId
        val engagementId: String = engagementDetails[0].engagementId
        val brandId: String = engagementResponse.brandId
        val appSessionId: String = engagementResponse.appSessionId

        engagementDetails.size

        // The campaign id and the skill id, which may be a fixed override from getSkillId, must be
        // numeric strings. parseLong throws NumberFormatException otherwise, and nothing here
        // catches it.
        return CampaignInfo(
            java.lang.Long.parseLong(campaignId), java.lang.Long.parseLong(skillId), engagementId,
            brandId, appSessionId
        )
    }

    /**
     * Starts from the first engagement's skill id and may replace it in three stages, checked in
     * order. The non-production overrides return at once. The when over a few mandators only
     * assigns. The locale-country chain returns, so it takes precedence over the when. For
     * example, CH_EN in production is among the excluded mandators, skips both later stages and
     * keeps the engagement's own id.
     */
    private fun getSkillId(engagementDetails: List<EngagementDetails>): String {
        var skillId = engagementDetails[0].skillId
        val mandator =
            RepositoryLocator.getSettingsRepository()
                .getMandator()

        // Checked before the exclusion list, so outside production CH_EN gets a fixed id even
        // though it is excluded below. The GB case compares mandator.country, so every mandator
        // with that country matches.
        if (isNotProduction) {
            if (mandator === CH_EN) {
                return "5469672650"
            } else if (mandator.country ==
                GB.country
            ) {
                return "6094993950"
            }
        }
        // These seven English-language mandators keep the engagement's skill id. BE_EN is not
        // among them here, unlike in buildOptions and buildTitle, so it reaches the overrides.
        if (!(mandator === DE_EN) && !(mandator === FR_EN) && !(mandator === NL_EN) && !(mandator === ES_EN) && !(mandator === IT_EN) && !(mandator === AT_EN) && !(mandator === CH_EN)) {
            when (mandator) {
                // An id assigned in this when is returned at the end only if the mandator's locale
                // country matches none of the countries in the chain below.
                BE_NL, BE_FR -> skillId = "5866770650"

                US -> skillId = "4319025938"

                US_ES -> skillId = "4438928638"

                else -> {}
            }
            // This uses the locale's country, while the test check above uses
            // mandator.country. Mandators sharing a country get the same id, and the first
            // match in the chain wins.
            val countryString = mandator.locale.country
            if (countryString == IE.country) {
                return "4885275050"
            } else if (countryString ==
                FI.country
            ) {
                return "4885246450"
            } else if (countryString ==
                AU.country
            ) {
                return "5866771750"
            } else if (countryString ==
                GB.country
            ) {
                return "5468761150"
            } else if (countryString ==
                FR.country
            ) {
                return "5468779450"
            } else if (countryString ==
                DK_DA.country
            ) {
                return "5468780250"
            } else if (countryString ==
                DE.country
            ) {
                return "5595669750"
            } else if (countryString ==
                SE_SV.country
            ) {
                return "5595672450"
            } else if (countryString ==
                NL.country
            ) {
                return "5651857750"
            } else if (countryString ==
                ES.country
            ) {
                return "5651864450"
            } else if (countryString ==
                AT.country
            ) {
                return "5651890850"
            } else if (countryString ==
                IT.country
            ) {
                return "5651892550"
            } else if (countryString ==
                CH_DE.country
            ) {
                return "5469672650"
            }
        }
        // Reached by the excluded mandators and by any other mandator whose locale country is not
        // listed above. For BE_NL, BE_FR, US and US_ES in that case, this is the id set by the
        // when.
        return skillId
    }

    /**
     * Returns the quick-reply options in display order, each using the same localized string for
     * both arguments. Five options go to CH_EN outside production and to any mandator outside the
     * eight excluded ones whose locale country is listed; every other mandator gets
     * chat_size_service and chat_other_question. These conditions mirror buildTitle, so both must
     * change together to keep the title and options matched.
     */
    private fun buildOptions(activity: Activity): MutableList<MessageOption?> {
        val options: MutableList<MessageOption?> = ArrayList()

        val mandator =
            RepositoryLocator.getSettingsRepository()
                .getMandator()

        if (isNotProduction) {
            if (mandator === CH_EN) {
                options.add(
                    MessageOption(
                        activity.getString(string.chat_fashion),
                        activity.getString(string.chat_fashion)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_order_question),
                        activity.getString(string.chat_order_question)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_etc),
                        activity.getString(string.chat_etc)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_service),
                        activity.getString(string.chat_service)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_new_collection),
                        activity.getString(string.chat_new_collection)
                    )
                )

                return options
            }
        }

        // This list also excludes BE_EN, so BE_EN always gets the two-option set.
        if (!(mandator === DE_EN) && !(mandator === FR_EN) && !(mandator === NL_EN) && !(mandator === ES_EN) && !(mandator === IT_EN) && !(mandator === AT_EN) && !(mandator === BE_EN) && !(mandator === CH_EN)) {
            val countryString = mandator.locale.country

            // Compares the locale country, so a mandator not named here still gets the five
            // options if its locale has one of these countries.
            if (countryString == IE.country ||
                countryString == FI.country ||
                countryString == GB.country ||
                countryString == FR.country ||
                countryString == DK_DA.country ||
                countryString == DE.country ||
                countryString == SE_SV.country ||
                countryString == NL.country ||
                countryString == ES.country ||
                countryString == AT.country ||
                countryString == IT.country ||
                countryString == AU.country ||
                countryString == BE_NL.country ||
                countryString == BE_FR.country ||
                countryString == CH_DE.country
            ) {
                options.add(
                    MessageOption(
                        activity.getString(string.chat_fashion),
                        activity.getString(string.chat_fashion)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_order_question),
                        activity.getString(string.chat_order_question)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_etc),
                        activity.getString(string.chat_etc)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_service),
                        activity.getString(string.chat_service)
                    )
                )

                options.add(
                    MessageOption(
                        activity.getString(string.chat_new_collection),
                        activity.getString(string.chat_new_collection)
                    )
                )
            } else {
                options.add(
                    MessageOption(
                        activity.getString(string.chat_size_service),
                        activity.getString(string.chat_size_service)
                    )
                )
                options.add(
                    MessageOption(
                        activity.getString(string.chat_other_question),
                        activity.getString(string.chat_other_question)
                    )
                )
            }
        } else {
            // The excluded English mandators always take this branch in any environment, except
            // CH_EN outside production, which returned above.
            options.add(
                MessageOption(
                    activity.getString(string.chat_size_service),
                    activity.getString(string.chat_size_service)
                )
            )
            options.add(
                MessageOption(
                    activity.getString(string.chat_other_question),
                    activity.getString(string.chat_other_question)
                )
            )
        }
        return options
    }

    private fun buildPayload(): MonitoringParams {
        val settingsRepository = RepositoryLocator.getSettingsRepository()

        val trackingPage = viewModel.languageKey

        val targetSrc = java.lang.String.format(
            "section://%s",
            if ((settingsRepository.isLiveChatAnalyticsAllowed())) this.trackingSrc else ""
        )
        val tagArray: JSONArray = JSONArray(arrayOf(trackingPage, targetSrc))

        for (i in 0..<tagArray.length()) {
            val originalValue = tagArray.getString(i)
            originalValue.replace("\\/", "/")
        }

        // When analytics are allowed, the array holds the basket JSON and then the order JSON.
        // Each is omitted when its resource or data is null, so the array can be empty. Otherwise
        // null is passed in place of an array.
        val conversationContextArray: JSONArray?
        // Lass uns individuelle Payload in JSONArray rein machen
        if ((settingsRepository.isLiveChatAnalyticsAllowed())) {
            conversationContextArray = JSONArray()

            // The LiveData holds a DataResource of unknown type, so its data must be a JSONObject
            // or null. Assigning it to JSONObject? below inserts a runtime cast that throws
            // ClassCastException for any other type.
            @Suppress("UNCHECKED_CAST")
            val basketData: DataResource<JSONObject?>? =
                viewModel.basketData.value as DataResource<JSONObject?>?
            if (basketData != null) {
                val basketJson: JSONObject? = basketData.data
                if (basketJson != null) {
                    conversationContextArray.put(basketJson)
                }
            }

            @Suppress("UNCHECKED_CAST")
            val orderData: DataResource<JSONObject?>? =
                viewModel.orderData.value as DataResource<JSONObject?>?
            if (orderData != null) {
                val orderJson: JSONObject? = orderData.data
                if (orderJson != null) {
                    conversationContextArray.put(orderJson)
                }
            }
        } else {
            conversationContextArray = null
        }
        val payload =
            MonitoringParams(null, tagArray, conversationContextArray)

        return payload
    }

    /**
     * Uses the same conditions as buildOptions: chat_my_concern goes with the five-option set and
     * chat_my_question with the two-option set.
     */
    private fun buildTitle(activity: Activity): WelcomeMessage {
        val title: WelcomeMessage
        val mandator =
            RepositoryLocator.getSettingsRepository()
                .getMandator()

        if (isNotProduction) {
            if (mandator === CH_EN) {
                title =
                    WelcomeMessage(activity.getString((string.chat_my_concern)))
                return title
            }
        }
        if (!(mandator === DE_EN) && !(mandator === FR_EN) && !(mandator === NL_EN) && !(mandator === ES_EN) && !(mandator === IT_EN) && !(mandator === AT_EN) && !(mandator === BE_EN) && !(mandator === CH_EN)) {
            val countryString = mandator.locale.country

            if (countryString == IE.country ||
                countryString == FI.country ||
                countryString == GB.country ||
                countryString == FR.country ||
                countryString == DK_DA.country ||
                countryString == DE.country ||
                countryString == SE_SV.country ||
                countryString == NL.country ||
                countryString == ES.country ||
                countryString == AT.country ||
                countryString == IT.country ||
                countryString == AU.country ||
                countryString == BE_NL.country ||
                countryString == BE_FR.country ||
                countryString == CH_DE.country
            ) {
                title = WelcomeMessage(activity.getString(string.chat_my_concern))
            } else {
                title = WelcomeMessage(activity.getString(string.chat_my_question))
            }
        } else {
            title = WelcomeMessage(activity.getString(string.chat_my_question))
        }
        return title
    }

    /**
     * Combines buildTitle and buildOptions into one welcome message, shown at every conversation
     * with three items per row. If setMessageOptions throws, the trace is printed and the message
     * is still returned without its options.
     */
    private fun buildConfiguredDialog(activity: Activity): WelcomeMessage {
        val dialog = buildTitle(activity)
        val options = buildOptions(activity)

        try {
            dialog.setMessageOptions(options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.setNumberOfItemsPerRow(3)
        dialog.setMessageFrequency(WelcomeMessage.MessageFrequency.EVERY_CONVERSATION)

        return dialog
    }

    /**
     * Requests an engagement for one identity whose two values are null. The payload is built
     * before the request, so later changes to basket or order are not sent. Only onSuccess has
     * visible effects.
     */
    private fun startEngagement(activity: Activity) {
        val consumerIdentities = listOf(
            Identity(null, null)
        )
        var engagementConfig: CampaignInfo
        var dialog: WelcomeMessage
        val payload = buildPayload()

        Monitoring.getEngagement(
            activity, consumerIdentities,
            payload, object : EngagementCallback {
                /**
                 * Called with the response of the engagement request.
                 *
                 * @param engagementResponse The engagement response contains data that
                 * has been received as part of the engagement request.
                 */
                override fun onSuccess(engagementResponse: EngagementResponse) {
                    // Nothing happens when there are no engagement details or the fragment has no
                    // context, for example after it was detached. The dialog then stays open and
                    // no conversation is shown.
                    val engagementDetails = engagementResponse.engagementDetails
                    if (!engagementDetails.isNullOrEmpty()) {
                        if (this@ChatDialogHelper.dialogFragment.getContext() != null) {
                            val authParams = AuthParams(AuthType2.UN_AUTH)
                            engagementConfig =
                                createEngagementConfig(engagementResponse, engagementDetails)
                            dialog = buildConfiguredDialog(activity)
                            val config = ConversationViewParams()
                            config.campaignInfo = engagementConfig
                            config.welcomeMessage = dialog
                            // The conversation opens unauthenticated, before the first-used date
                            // is updated and the dialog is dismissed.
                            Messaging.showConversation(activity, authParams, config)

                            val userRepository = RepositoryLocator.getSettingsRepository()


                            val liveChatFirstUsedDate = userRepository.getLiveChatFirstUsedDate()
                            val today = Calendar.getInstance().getTime()

                            // A stored date in the future is reset to today when special offers are enabled
                            if (liveChatFirstUsedDate.getTime() > today.getTime()) {
                                if (userRepository.isLiveChatAnalyticsAllowed()) {
                                    userRepository.setLiveChatFirstUsedDate(today)
                                }
                            }
                            this@ChatDialogHelper.dialogFragment.dismiss()
                        }
                    }
                }

                override fun onError(
                    errorType: ErrorType,
                    e: Exception?
                ) {
                    if (e != null) {
                        e.message
                    }
                }

                override fun onFailure(
                    errorType: ErrorType,
                    e: Throwable?
                ) {
                    // An Exception is passed on as it is, any other Throwable is wrapped in a new
                    // Exception with it as cause, and null stays null. This lets onError handle
                    // both callbacks alike.
                    onError(errorType, e as? Exception ?: e?.let { Exception(it) })
                }
            })
    }

    /**
     * Runs [start] once the basket and order that TrackingFragment loads for the payload are no
     * longer loading; at once when tracking is off, as the fragment then loads neither.
     */
    private fun whenTrackingDataLoaded(start: () -> Unit) {
        // A resource counts as loaded once it has a value whose status is not LOADING, so a failed
        // load also lets the engagement start.
        fun loaded(data: LiveData<DataResource<*>>) = data.value.let { it != null && it.status != DataResource.Status.LOADING }
        if (!viewModel.isTrackingEnabled) return start()
        // Both LiveData can emit many times, and the observer also fires on registration if a
        // value is already set. The flag makes start run at most once.
        var waiting = true
        // The emitted value is ignored and both sources are read again, so an update to either one
        // checks both.
        val observer = Observer<Any?> {
            if (waiting && loaded(viewModel.basketData) && loaded(viewModel.orderData)) { waiting = false; start() }
        }
        // With the dialog fragment as owner, values are delivered only while it is at least
        // started, and the observer is removed when it is destroyed. If that happens before both
        // have loaded, start never runs.
        viewModel.basketData.observe(dialogFragment, observer)
        viewModel.orderData.observe(dialogFragment, observer)
    }

    /**
     * Entry point. The engagement starts only from the init success callback, so it never runs
     * before initialisation completes, and only once the basket and order it carries have loaded.
     */
    fun initializeLiveChat() {
        val appConfig: MonitoringInitParams
        val initConfig: InitProperties
        var accountNumber: String
        var appID: String
        val pack = "com.example.app"

        val mandator =
            RepositoryLocator.getSettingsRepository()
                .getMandator()
        // Mandators whose country equals US's country use the first account and app id; all others
        // share the second pair.
        if (mandator.country == US.country) {
            accountNumber = "YOUR_US_ACCOUNT_ID"
            appID = "YOUR_US_APP_INSTALL_ID"
        } else {
            accountNumber = "YOUR_ACCOUNT_ID"
            appID = "YOUR_APP_INSTALL_ID"
        }
        appConfig = MonitoringInitParams(appID)
        initConfig = InitProperties(
            accountNumber, pack, appConfig,
            object : InitCallback {
                override fun onInitSucceed() {
                    whenTrackingDataLoaded { startEngagement(activity) }
                }

                override fun onInitFailed(e: Exception?) {
                    if (e != null) {
                        e.message
                    }
                }
            })

        // Passes the fragment's context, which is null while the fragment is not attached. The
        // engagement and conversation later use activity instead.
        Messaging.initialize(this@ChatDialogHelper.dialogFragment.getContext(), initConfig)
    }
}
