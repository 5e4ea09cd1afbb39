/*
 * Tracks touches and fills a gesture result with the views under the touch and the resolved
 * target. resolveTargetView must run first: it records the touch and caches the views hit at that
 * point. fillGestureResult then passes the cache and the coordinates to the composite resolver and
 * maps its answer to a target and label.
 */
package com.solraren.android.sdk

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.solraren.android.common.communication.ComposeInterface

internal class TouchGestureTracker(
    application: Application,
    private val hitTester: ViewHitTester,
    dispatcherServiceRegisterer: DispatcherServiceRegisterer,
    composeInterfaceHolder: InstanceHolder<ComposeInterface>
) : BaseGestureTracker(application, dispatcherServiceRegisterer) {

    // вьюшки под точкой касания
    private var viewCache: WeakReferenceList<View>? = null
    // резолверы таргетов для compose и обычных вью
    private val gestureProcessor: CompositeResolver =
        CompositeResolver(arrayOf<GestureTargetResolver>(ConfigUtils(composeInterfaceHolder), ViewHierarchyResolver()))
    // превращает найденный таргет в аналитический
    private val targetResolver: GestureTargetMapper = GestureTargetMapper()

    override fun reset() {
        super.reset()

        // This empties the list but keeps it, so a later fillGestureResult still runs, with no
        // views.
        viewCache?.clear()
    }

    override fun fillGestureResult(gestureResult: CustomerSupportHintBinding) { // обработка ивента
        // Without an earlier resolveTargetView the cache is null, and the result stays untouched.
        val cachedViews = viewCache ?: return
        gestureResult.views = cachedViews

        // If no resolver finds a target, the views are still set, but the target and label keep
        // their old values.
        val gestureInfo = gestureProcessor.resolve(
            GestureTargetResolver.Request(cachedViews, touchX, touchY)
        ) ?: return

        gestureResult.target = targetResolver.toTarget(gestureInfo)
        gestureResult.label = gestureInfo.label
    }

    fun resolveTargetView(event: MotionEvent, rootView: ViewGroup) {
        // Runs before the hit test, which reads touchX and touchY.
        recordTouch(event)
        viewCache = hitTester.findViewsAt(rootView, touchX, touchY)
    }
}
