/*
 * Reads the private static layoutIdToCode table of both generated DataBinderMapperImpl classes by
 * reflection. It then inflates every layout id in them through DataBindingUtil with the app's
 * theme. Each layout that throws or yields no binding becomes one message line. The joined lines
 * are compared with an empty string, so a failing run lists every broken layout at once instead of
 * stopping at the first.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brisadex.brisadex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.AppStartTest

/** Every layout the app's and the core library's mappers list inflates into its binding, in a set-up app (some views read its repositories). */
@RunWith(RobolectricTestRunner::class)
class AllBindingsInflateTest : AppStartTest() {
    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        AppStart.setUp()
        val app = RuntimeEnvironment.getApplication()
        // The app theme lets layouts that resolve theme attributes inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val failures = listOf(com.brisadex.brisadex.DataBinderMapperImpl::class.java, de.renrifen.mad.core.DataBinderMapperImpl::class.java)
            .flatMap { mapper ->
                val codes = mapper.getDeclaredField("layoutIdToCode").apply { isAccessible = true }.get(null) as SparseIntArray
                (0 until codes.size()).map { codes.keyAt(it) }
            }
            .mapNotNull { layout ->
                val name = app.resources.getResourceEntryName(layout)
                // A failure is reported by its innermost cause, found by following cause to the
                // end: its class, message and first stack frame.
                try {
                    val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, null, false)
                    if (binding == null) "$name: no binding" else null
                } catch (e: Throwable) {
                    "$name: ${generateSequence(e) { it.cause }.last().let { "${it.javaClass.simpleName}: ${it.message} @ ${it.stackTrace.firstOrNull()}" }}"
                }
            }
        assertEquals("", failures.joinToString("\n"))
    }
}
