/*
 * Builds a CenteredToolbar from an attribute set that only sets a title, and checks that the title
 * text lands in the toolbar's centered title view.
 */
package de.renrifen.mad.core.view.toolbar

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CenteredToolbarTest {

    @Test
    fun titleSetInTheLayoutShowsInTheCenteredView() {
        // The toolbar is created with an AppCompat theme so that its themed attributes resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Robolectric builds the attribute set that a layout file would otherwise supply.
        val attrs = Robolectric.buildAttributeSet().addAttribute(androidx.appcompat.R.attr.title, "Shop").build()
        val toolbar = CenteredToolbar(context, attrs)
        // The centered frame is added last and holds the logo view, then the title view.
        assertEquals("Shop", ((toolbar.getChildAt(toolbar.childCount - 1) as ViewGroup).getChildAt(1) as TextView).text.toString())
    }
}
