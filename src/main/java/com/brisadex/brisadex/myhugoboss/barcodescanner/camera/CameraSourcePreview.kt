/*
 * A ViewGroup that hosts one SurfaceView showing the preview of a Play Services vision
 * CameraSource. Starting needs both a pending request from start and a created surface from the
 * holder callback. startIfReady checks both flags and is called from start, surfaceCreated and
 * onLayout, so whichever of these comes last starts the camera, once per request. onLayout scales
 * the surface to cover the view at the preview's aspect ratio and centres it, cropping the
 * overflow. release frees the camera and drops the reference, while stop only stops it.
 */
package com.brisadex.brisadex.myhugoboss.barcodescanner.camera

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException
import com.google.android.gms.vision.CameraSource

class CameraSourcePreview : ViewGroup {

	private val context: Context
	private val surfaceView: SurfaceView
	/**
	 * Set by start and cleared once the camera starts, or when a start attempt in onLayout fails.
	 */
	private var startRequested: Boolean
	private var surfaceAvailable: Boolean
	private var cameraSource: CameraSource? = null

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		this.context = context
		startRequested = false
		surfaceAvailable = false

		surfaceView = SurfaceView(context)
		surfaceView.holder.addCallback(SurfaceCallback())

		addView(surfaceView)
	}

	private val isPortraitMode: Boolean
		get() {
			// Any orientation other than portrait, undefined included, counts as landscape.
			val orientation = context.resources.configuration.orientation

			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return false
			}

			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				return true
			}

			return false
		}

	@Throws(IOException::class)
	private fun startIfReady() {
		if (startRequested && surfaceAvailable) {
			cameraSource!!.start(surfaceView.holder)
			// Cleared so that later calls from layout or surface callbacks do nothing until start
			// is called again.
			startRequested = false
		}
	}

	fun release() {
		cameraSource?.release()
		cameraSource = null
	}

	@Throws(IOException::class)
	fun start(cameraSource: CameraSource?) {
		// A null source stops the current camera before the reference is replaced, and no start is
		// requested.
		if (cameraSource == null) {
			stop()
		}

		this.cameraSource = cameraSource

		if (this.cameraSource != null) {
			startRequested = true
			startIfReady()
		}
	}

	fun stop() {
		cameraSource?.stop()
	}

	private inner class SurfaceCallback : SurfaceHolder.Callback {
		override fun surfaceCreated(surface: SurfaceHolder) {
			// If starting fails here, startRequested stays true, so the next onLayout tries again.
			surfaceAvailable = true
			try {
				startIfReady()
			} catch (se: SecurityException) {
				Log.e(TAG, "Do not have permission to start the camera", se)
			} catch (e: IOException) {
				Log.e(TAG, "Could not start camera source.", e)
			}

		}

		override fun surfaceDestroyed(surface: SurfaceHolder) {
			surfaceAvailable = false
		}

		override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
			//ignore
		}
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		// Fallback aspect used when there is no camera or its preview size is not yet known.
		var width = 320
		var height = 240

		val previewSize = cameraSource?.previewSize
		if (previewSize != null) {
			width = previewSize.width
			height = previewSize.height
		}

		// After this step, height is the preview extent along the view's horizontal axis: 240 in
		// portrait, and 320 after the swap in landscape.
		if (!isPortraitMode) {
			val tmp = width
			width = height
			height = tmp
		}

		val layoutWidth = right - left
		val layoutHeight = bottom - top

		val widthRatio = layoutWidth.toFloat() / height
		val heightRatio = layoutHeight.toFloat() / width

		var childWidth = layoutWidth
		var childHeight = layoutHeight
		var xOffset = 0
		var yOffset = 0

		// Scale the child to fill the layout and center it on the overflowing axis
		if (widthRatio > heightRatio) {
			childHeight = (width * widthRatio).toInt()
			yOffset = (childHeight - layoutHeight) / 2
		}
		else {
			// Example: a 1080x1920 portrait view with 320x240 gives widthRatio 4.5 and heightRatio
			// 6.0, so childWidth = 240*6 = 1440 and xOffset = 180.
			childWidth = (height * heightRatio).toInt()
			xOffset = (childWidth - layoutWidth) / 2
		}

		for (i in 0 until childCount) {
			// The negative left and top place the surface partly outside the view, so the overflow
			// is cropped equally on both sides.
			getChildAt(i).layout(xOffset * -1, yOffset * -1, childWidth - xOffset, childHeight - yOffset)
		}

		try {
			// A start request made before layout is retried here; on failure the request is
			// dropped so it is not retried on every layout pass.
			startIfReady()
		} catch (e: IOException) {
			startRequested = false
			Log.e(TAG, "Could not start camera source.", e)
		} catch (se: SecurityException) {
			startRequested = false
			Log.e(TAG, "Do not have permission to start the camera", se)
		}

	}

	companion object {
		private val TAG = CameraSourcePreview::class.java.simpleName
	}

}
