package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.brisadex.brisadex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mapper's class for a screen's layout is the binding type the screen casts to, with the views it reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JoinedBindingInflationTest {

    @Test
    fun registrationLayoutBindsAsTheCoordinatorToolbarBindingItsActivityReads() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding: CoordinatorToolbarBinding =
            ToolbarCoordinatorBinding(null, inflater.inflate(R.layout.activity_account_registration, null, false))
        // AppNavigationActivity constrains the tab container under the toolbar in their shared ConstraintLayout
        assertEquals(binding.toolbar.parent, binding.coordinator.parent as androidx.constraintlayout.widget.ConstraintLayout)
    }
}
