package view.helpers

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Sets the image uri to this view, loads and displays it.
 *
 * @param uri the uri as [android.net.Uri] to be displayed by this view
 * @param callerContext the caller context for identification 
 * @param autoPlay define if an animation containt is immediately played, defaults to true.
 */
fun SimpleDraweeView.loadImage(uri: Uri?, callerContext: Any? = null, autoPlay: Boolean = true) {
    // The view's current controller is handed to the builder before the built one replaces it. A
    // null uri is passed straight through.
    this.controller = Fresco.newDraweeControllerBuilder()
        // The builder's caller context is null until set, so a null one is simply not set.
        .apply { if (callerContext != null) setCallerContext(callerContext) }
        .setUri(uri)
        .setAutoPlayAnimations(autoPlay)
        .setOldController(this.controller)
        .build()
}

/**
 * Sets the image uri to this view, loads and displays it.
 *
 * @param uriString the uri to be displayed by this view
 * @param callerContext the caller context for identification 
 * @param autoPlay define if an animation containt is immediately played, defaults to true.
 */
fun SimpleDraweeView.loadImage(uriString: String, callerContext: Any? = null, autoPlay: Boolean = true) {
    // Uri.parse does not validate, so a malformed string does not throw here.
    loadImage(Uri.parse(uriString), callerContext, autoPlay)
}
