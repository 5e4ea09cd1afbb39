package splitinstall

import com.brisadex.brisadex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart

/** B4: the home toolbar's AR item launches the "ar" feature module's activity, or requests its install when it isn't there. */
@RunWith(RobolectricTestRunner::class)
class ArModuleTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppStart.beforeClass()
    }

    @After fun after() = AppStart.after()

    @Test
    fun arItemLaunchesTheModuleOrRequestsItsInstall() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        assert(shadowOf(main).clickMenuItem(R.id.ar_scanner))
        assertEquals("com.brisadex.brisadex.ar.ArActivity", AppStart.nextStartedActivity()?.component?.className)

        // without the module installed the activity can't be found: the split install is requested instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(main).clickMenuItem(R.id.ar_scanner)
        AppStart.settle()
        assertNull(AppStart.nextStartedActivity())
        controller.pause().stop().destroy()
    }
}
