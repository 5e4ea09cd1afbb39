/*
 * Static device and app helpers: window-metric extensions, build info, application resources read
 * through InfraHolder, and FileProvider URIs for new temporary images.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.evdedex.infra.InfraHolder
import java.io.File
import java.io.IOException

object AndroidUtils {

    //region Kotlin extentions
    @JvmStatic
    fun Context.getAppVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName!!

    /**
     * Each read builds a new DisplayMetrics, so screenHeight and screenWidth query the display on
     * every access; if defaultDisplay is null the metrics come back unfilled.
     */
    @JvmStatic
    val WindowManager.displayMetrics: DisplayMetrics
        get() = DisplayMetrics()
            .also {
                defaultDisplay?.getMetrics(it)
            }

    @JvmStatic
    val WindowManager.screenHeight: Int
        get() = displayMetrics.heightPixels

    @JvmStatic
    val WindowManager.screenWidth: Int
        get() = displayMetrics.widthPixels

    @JvmStatic
    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    @JvmStatic
    val resources: Resources
        get() = InfraHolder.instance.applicationContext.resources

    @JvmStatic
    fun getSdkVersion() = Build.VERSION.SDK_INT

    //endregion Kotlin extentions

    @JvmStatic
    @Throws(IOException::class)
    fun getImageUri(context : Context, path : File?) : Uri {
        // The authority is the InfraHolder prefix plus the package name and must match a declared
        // FileProvider; an empty image…jpg file is created first in path, or in the system temp
        // directory when path is null, which can throw IOException.
        return FileProvider.getUriForFile(context, InfraHolder.getAuthorityPrefix() + context.packageName,
            File.createTempFile("image", ".jpg", path))
    }

    /**
     * Gets styled attribute.
     * @param aActivity - current activity.
     * @param aAttributeId - styled attribute.
     * @return styled attribute, or null if the activity or its theme is null.
     */
    @JvmStatic
    fun getStyledAttributes(aActivity: Activity?, aAttributeId: Int): TypedArray? {
        // The caller owns the returned TypedArray and should recycle it.
        return aActivity?.theme?.obtainStyledAttributes(intArrayOf(aAttributeId))
    }
}
