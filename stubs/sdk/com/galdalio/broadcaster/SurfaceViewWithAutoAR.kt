// Stand-in for the Galdalio broadcaster player library (no registry serves it): the video surface,
// which keeps the video's aspect ratio; with crop to parent it fills its parent and crops the rest.
package com.galdalio.broadcaster

import android.content.Context
import android.view.SurfaceView

class SurfaceViewWithAutoAR(context: Context) : SurfaceView(context) {
    var cropToParent = false
        private set

    fun setCropToParent(crop: Boolean) {
        cropToParent = crop
        requestLayout()
    }
}
