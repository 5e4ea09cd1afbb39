/*
 * Reads remote-config flags and passes a parsed alert to a listener after a successful fetch.
 * refresh must run first, because it creates and keeps the config instance; until then showAlert
 * only stores the listener. showAlert starts fetchAndActivate, and onFetchComplete then sets the
 * recommender name and decides whether the alert qualifies. It also keeps the settings
 * repository's optional-update-shown flag matched to what was shown.
 */
package app.alert

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.brisadex.repositories.config.RemoteAlert
import app.android.util.BuildFlags
import app.locator2.RepositoryLocator
import app.version.VersionComparator
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson

class RemoteConfigManager : RemoteAlertProvider {

    private var remoteConfig: FirebaseRemoteConfig? = null
    private var listener: RemoteAlertProvider.AlertListener? = null

    /**
     * Minimum seconds between real fetches: 5 in debug builds and 1800 (30 minutes) otherwise.
     * Fetches inside that window reuse the cached values.
     */
    private val fetchIntervalSeconds: Long
        get() = if (BuildFlags.isDebug()) 5L else 1800L

    override fun refresh() {
        val mRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
            .build()

        mRemoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig = mRemoteConfig
    }

    override fun showAlert(activity: Activity, listener: RemoteAlertProvider.AlertListener) {
        this.listener = listener
        // onFetchComplete reads the listener from the manager when the fetch completes, so the
        // listener from the most recent showAlert call receives the alert.
        val mRemoteConfig = remoteConfig ?: return
        mRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) { onFetchComplete(mRemoteConfig, this, it) }
    }

    private fun onFetchComplete(
        remoteConfig: FirebaseRemoteConfig,
        manager: RemoteConfigManager,
        task: Task<*>
    ) {
        if (!task.isSuccessful) return
        val mRemoteConfig = remoteConfig

        val enabled = mRemoteConfig.getBoolean("show_alert")
        // A literal "{}" payload counts as no alert and skips parsing. Any other string goes
        // through safeFromJson, whose result may be null.
        val isEmptyAlert = mRemoteConfig.getString("alert_values") == "{}"
        val alert = if (!isEmptyAlert)
            gsonInstance.safeFromJson(
                mRemoteConfig.getString("alert_values"),
                RemoteAlert::class.java
            )
        else null

        val minAppVersion = mRemoteConfig.getString("min_app_version")
        val isBlockingAlertOutOfDate =
            VersionComparator().isUpdateRequired("4.40.0", minAppVersion)

        /**
         * Einstein related settings
         */
        val einstein_recommenderName = mRemoteConfig.getString("einstein_pdp_recommenderName")
        // This runs before the show_alert check, so the recommender name updates even when alerts
        // are disabled. A blank value leaves the current name in place.
        if (einstein_recommenderName.isNotBlank())
            RepositoryLocator.instance.getRecommendationRepository()
                .setRecommenderName(einstein_recommenderName)

        // Clearing the flag here lets a non-blocking alert show again once alerts are turned back
        // on.
        if (!enabled) {
            RepositoryLocator.instance.getSettingsRepository().setOptionalUpdateDialogShown(false)
            return
        }
        /**
         * Handle the alert according to its blocking flag.
         */
        if (alert != null) {
            // return early if the non-blocking alert was seen already
            if (alert.blocking == false && RepositoryLocator.instance.getSettingsRepository()
                    .isOptionalUpdateDialogShown()
            ) return
            //  Don't show blocking alert if app is up-to-date
            if (alert.blocking == true && !isBlockingAlertOutOfDate) return
            // remember whether a non-blocking alert is being shown
            if (alert.blocking == null || alert.blocking == true) {
                // Example: blocking true with isUpdateRequired true, or blocking null, clears the
                // flag. Only blocking false sets it, so that alert is skipped on later fetches by
                // the check above.
                RepositoryLocator.instance.getSettingsRepository().setOptionalUpdateDialogShown(false)
            } else {
                RepositoryLocator.instance.getSettingsRepository().setOptionalUpdateDialogShown(true)
            }
            manager.listener?.let {
                it.onAlertReceived(alert)
                return
            }
        }
        // Reached when there is no alert or no listener, so nothing was shown and the flag is
        // cleared.
        RepositoryLocator.instance.getSettingsRepository().setOptionalUpdateDialogShown(false)
    }
}
