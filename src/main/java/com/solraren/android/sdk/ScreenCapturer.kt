/*
 * Declares the capture contract. captureSnapshot yields an untyped snapshot, ViewCaptureHelper
 * draws views to bitmaps and describes views, groups and rectangles as strings, and
 * CaptureCallback reports either a result or a failure message.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

internal interface ScreenCapturer {

    suspend fun captureSnapshot(): Any

    interface ViewCaptureHelper {

        fun isReady(): Boolean

        fun drawToBitmap(view: View): Bitmap

        fun describeViewGroup(viewGroup: ViewGroup): String

        fun describeView(view: View): String

        fun describeRect(left: Int, top: Int, width: Int, height: Int): String
    }

    interface CaptureCallback {
        fun onCaptureResult(result: CaptureResult)
        fun onCaptureFailure(e: String)
    }
}
