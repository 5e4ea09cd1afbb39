package view.helpers

import android.view.View
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A view given a role (the basket's product tile, the gift tooltip's close button) reads to a screen reader as that widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccessibilityRoleTest {
    @Test
    fun theRoleIsTheWidgetsClassNotASpokenPackageName() {
        val view = View(RuntimeEnvironment.getApplication()).apply { setAccessibilityRole(Button::class) }
        val info = AccessibilityNodeInfoCompat.wrap(view.createAccessibilityNodeInfo())
        assertEquals("android.widget.Button" to null, info.className.toString() to info.roleDescription?.toString())
    }
}
