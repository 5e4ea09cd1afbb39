/*
 * Renders LevelBenefitsComponent in a bare ComponentActivity under Robolectric with five benefits
 * and reads back the texts its semantics tree exposes, once for a locked level and once for an
 * unlocked one. Frames stay paused for each test, so the composition moves on only as far as
 * settle advances the main looper's clock. Both tests share the texts helper and differ only in
 * the isLocked flag.
 */
package ui.loyalty.benefits

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.Benefits
import app.content.BenefitsIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** L5: a locked level shows at most four benefits under its header; an unlocked level shows all of them, each flagged new, after its master tile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LevelBenefitsComponentTest {

    /**
     * Only the first benefit gets an icon with alt text, so "All level benefits" can show up only
     * through that first entry.
     */
    private val benefits = (1..5).map { Benefits(moduleName = "loyaltyBenefitModule", name = "N$it", title = "Benefit $it", level = "2") }
        .mapIndexed { i, b -> if (i == 0) b.copy(icon = BenefitsIcon(altText = "All level benefits")) else b }

    // The unlocked cards' shimmer never ends: frames run only as far as the clock is moved on.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    // the setting outlives the test: later tests' Compose screens need their frames again
    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)
    /**
     * Runs the tasks and paused frames due within 500 ms of clock; plain idling would never end
     * while the shimmer keeps scheduling frames.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun texts(isLocked: Boolean): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LevelBenefitsComponent(Modifier, benefits, isLocked, "New", "Level benefits", "To learn more open", "Terms", "", mutableStateOf(false), null)
        }
        settle()
        // Depth-first search for the first view implementing ViewRootForTest, the Compose host
        // that setContent adds; null makes the !! below fail.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Unmerged nodes keep each text separate, so a title and its NEW flag count as two
        // entries; a node with several Text values contributes all of them in order.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun lockedLevelShowsFourBenefitsUnderItsHeader() {
        val texts = texts(isLocked = true)
        assertTrue(texts.contains("ADDITIONAL BENEFITS"))
        // Exactly the first four titles in their order; the fifth is left out while locked.
        assertEquals((1..4).map { "Benefit $it" }, texts.filter { it.startsWith("Benefit") })
        assertFalse(texts.contains("All level benefits"))
    }

    @Test
    fun unlockedLevelShowsAllBenefitsFlaggedNewAndItsMasterTile() {
        val texts = texts(isLocked = false)
        assertFalse(texts.contains("ADDITIONAL BENEFITS"))
        assertTrue(texts.contains("All level benefits"))
        assertEquals((1..5).map { "Benefit $it" }, texts.filter { it.startsWith("Benefit") })
        // One flag per benefit; the test expects capitals although "New" is passed in.
        assertEquals(5, texts.count { it == "NEW" })
    }
}
