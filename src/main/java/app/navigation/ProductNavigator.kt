package app.navigation

import android.app.Activity

/**
 * Opens a product detail screen or shares a video link; ProductIntentLauncher is the implementation
 * ServiceModule provides.
 */
interface ProductNavigator {
    fun shareVideo(activity: Activity, videoUri: String)

    fun openProductDetail(activity: Activity, productId: String)

    fun openProductDetailClearTop(activity: Activity, productId: String)
}
