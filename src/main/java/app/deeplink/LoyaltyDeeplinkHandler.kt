package app.deeplink

import android.content.Intent
import android.net.Uri
import com.brisadex.brisadex.loyalty.ui.LoyaltyMainActivity

/**
 * An object for handling deeplinks
 */
internal object LoyaltyDeeplinkHandler {

    // Deeplinks that are handled without closing the loyalty activity
    private val deeplinkPrefixes = listOf(
        "brisadex://app.loyalty3/findStore"
    )

    // Handles an intent as given
    private lateinit var _handleIntent: (Intent) -> Unit


    // Finishes the loyalty activity, then handles the intent
    private lateinit var _closeLoyaltyAndHandleIntent: (LoyaltyMainActivity?, Intent) -> Unit


    /**
     * Public entry point, set only by initialize; calling it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handleIntent: (LoyaltyMainActivity?, Intent) -> Unit

    lateinit var handleDeeplink: (LoyaltyMainActivity?, String) -> Unit



    private fun closeAndHandleIntent(
        activity: LoyaltyMainActivity?,
        intent: Intent,
        handleIntent: (Intent) -> Unit
    ) {
        // A null activity skips finishing, but the intent is still handled.
        activity?.finish()
        handleIntent.invoke(intent)
    }


    private fun handleIntent(
        activity: LoyaltyMainActivity?,
        intent: Intent
    ) {
        // A missing URI gives the string "null", which never matches, so the activity is closed.
        val deeplink = intent.data.toString()

        // This is an exact match on the whole URI string, so any added path or query takes the
        // closing branch.
        if (deeplinkPrefixes.contains(deeplink)) {
            _handleIntent(intent)
        } else {
            _closeLoyaltyAndHandleIntent(
                activity,
                intent
            )
        }
    }

    private fun handleDeeplink(
        activity: LoyaltyMainActivity?,
        deeplink: String
    ) {
        // Sent through handleIntent so that string deeplinks follow the same close-or-keep
        // routing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        handleIntent.invoke(activity, intent)
    }

    /**
     * Initializes a class to handle deeplinks.
     *
     * @param handleIntent A function that handles an intent.
     */
    fun initialize(
        handleIntent: (Intent) -> Unit
    ) {
        _handleIntent = handleIntent
        _closeLoyaltyAndHandleIntent = { activity, intent ->
            this.closeAndHandleIntent(activity, intent, handleIntent)
        }
        // The lambda calls the private function, not this property.
        this.handleIntent = { activity, intent ->
            this.handleIntent(activity, intent)
        }
        handleDeeplink = { activity: LoyaltyMainActivity?, deeplink: String ->
            this.handleDeeplink(activity, deeplink)
        }
    }
}
