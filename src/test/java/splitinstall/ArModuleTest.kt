package splitinstall

import com.brisadex.brisadex.R
import org.junit.Assert.assertEquals
import com.brisadex.brisadex.ar.ArActivity
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest

/** B4: the home toolbar's AR item launches the installed "ar" feature module's activity. */
@RunWith(RobolectricTestRunner::class)
class ArModuleTest : AppStartTest() {
    @Test
    fun arItemLaunchesTheModuleOrRequestsItsInstall() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        // only an activity the app declares starts (an installed module's)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assert(shadowOf(main).clickMenuItem(R.id.ar_scanner))
        val ar = AppStart.nextStartedActivity()!!
        assertEquals("com.brisadex.brisadex.ar.ArActivity", ar.component?.className)
        Robolectric.buildActivity(ArActivity::class.java, ar).setup().pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
