/*
 * Inflates layouts through DataBindingUtil, which picks the binding class from the registered
 * mapper, and casts each result to the class expected for that layout. A wrong class or a null
 * result fails the cast, and the field reads then check that the views were found. Fresco and the
 * video cache are initialised before any inflation, as the drawee and video views need.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brisadex.brisadex.R
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DataBindingUtil inflates the app's layouts through the app's mapper: the start path's and MainActivity's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapperInflationTest {

    private val inflater = RuntimeEnvironment.getApplication().let {
        Fresco.initialize(it)
        de.renrifen.mad.core.view.video.NetworkVideoView.initializeCache(it.cacheDir)
        LayoutInflater.from(ContextThemeWrapper(it, R.style.AppTheme))
    }

    /**
     * Null when no binding is mapped for the layout; the casts below then throw.
     */
    private fun inflate(layout: Int): ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun startPathLayoutsInflateThroughTheMapper() {
        assertNotNull((inflate(R.layout.activity_onboarding) as CoordinatorBinding).coordinatorLayout)
        assertNotNull((inflate(R.layout.fragment_onboarding) as FragmentOnboardingBinding).btnCountryConfirm)
        assertNotNull((inflate(R.layout.fragment_mandator_selection) as FragmentEvlaBexBinding).itemList)
    }

    @Test
    fun mainActivityLayoutHoldsTheTabContainerAndTheFallbackViewsOwnLayout() {
        val binding = inflate(R.layout.activity_main) as MainNavigationBinding
        // The coordinator layout is the layout's root view.
        assertEquals(binding.coordinatorLayout, binding.root)
        // The cast throws unless the tab container's parent is a ConstraintLayout.
        assertNotNull(binding.tabContainer.parent as androidx.constraintlayout.widget.ConstraintLayout)
        // The fallback view must hold exactly one child, and the navigation menu five items.
        assertEquals(1, binding.fallbackView.childCount)
        assertEquals(5, binding.navigationView.menu.size())
    }
}
