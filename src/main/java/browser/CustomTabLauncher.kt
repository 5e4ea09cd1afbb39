/*
 * Opens a URI in a Custom Tab when an installed app offers one, and otherwise in whatever app
 * handles a plain view intent. openUrl first asks the package manager for handlers that also
 * expose a custom tabs service, then picks openCustomTab or openInBrowserFallback. The custom tab
 * gets themed toolbar colours and slide animations. The fallback shows a short toast if nothing
 * can open the URI.
 */
package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

/**
 * Using custom tab provider to open a new tab inside the app
 */
object CustomTabLauncher {

    /**
     * @return the apps that can view the url and also provide a custom tabs service
     */
    private fun queryCustomTabProviders(context: Context, uri: Uri): List<ResolveInfo> {
        val packageManager = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        // Keeps only activities whose package also resolves a service for the custom tabs
        // connection action, so an app that can show the URL but lacks that service is dropped.
        val list = packageManager.queryIntentActivities(viewIntent, 0 /* no flags */)
            .filter { resolveInfo ->
                val serviceIntent = Intent().apply {
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    setPackage(resolveInfo.activityInfo.packageName)
                }
                packageManager.resolveService(serviceIntent, 0) != null
            }
        return list
    }

    private fun hasCustomTabProvider(context: Context, uri: Uri): Boolean {
        return queryCustomTabProviders(context, uri).isNotEmpty()
    }

    private fun openInBrowserFallback(context: Context, uri: Uri) {
        try {
            // If no activity handles the intent, the exception is turned into a toast instead of a
            // crash.
            ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, uri), null)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Could not open browser", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCustomTab(context: Context, uri: Uri) {
        val builder = CustomTabsIntent.Builder()

        val colorSchemeParamsBuilder = CustomTabColorSchemeParams.Builder()
        colorSchemeParamsBuilder.setToolbarColor(
            ContextCompat.getColor(context, R.color.blue_sandbox)
        )
        colorSchemeParamsBuilder.setSecondaryToolbarColor(
            ContextCompat.getColor(context, 2131099758)
        )

        // The start animations slide the tab in from the right while the app slides out to the
        // left, and the exit animations reverse that; the URL bar is kept from hiding while the
        // page scrolls.
        val customTabsIntent = builder
            .setDefaultColorSchemeParams(colorSchemeParamsBuilder.build())
            .setUrlBarHidingEnabled(false)
            .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
            .build()

        customTabsIntent.launchUrl(context, uri)
    }

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise fallback to opening it on a browser app.
     */
    fun openUrl(context: Context, uri: Uri) {
        if (hasCustomTabProvider(context, uri)) {
            openCustomTab(context, uri)
        } else {
            openInBrowserFallback(context, uri)
        }
    }

}
