package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and its clock) until [done] holds, at most [tries] rounds; the backend stand-in answers on background threads. */
fun idleUntil(tries: Int = 500, done: () -> Boolean): Boolean {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) = assertTrue("waited for $what: ${state()}", idleUntil(done = done))

/** The fragments the activity shows now, children included. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun of(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + of(it.childFragmentManager) }
    return of(supportFragmentManager)
}

inline fun <reified T : Fragment> FragmentActivity.screen(): T? = allFragments().filterIsInstance<T>().lastOrNull { it.isAdded }

/** This view and every view inside it. */
fun View.descendants(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).descendants() } else listOf(this)

/** Lays the list out and gives its row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
