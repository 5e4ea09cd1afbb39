/*
 * Sets the requested screen orientation so that tablets follow the sensor freely, while phones are
 * held to sensor-driven portrait.
 */
package orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import de.renrifen.mad.core.extensions.isTablet

fun Activity.applyTabletOrientation() {
    val orientation = resources.configuration.orientation

    // specific orientation for tablet
    if (isTablet()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
    // specific orientation for smartphones
    else {
        // A phone that is already in portrait keeps its current requested orientation.
        if (orientation != Configuration.ORIENTATION_PORTRAIT)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
