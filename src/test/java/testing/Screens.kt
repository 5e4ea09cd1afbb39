package testing

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import app.checkout.payment.PaymentListAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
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

/** Lays the list out (1080 px wide at its parent's top left, so positions taken after it are of that layout) and gives its row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Scrolls the payment step's list to its methods' row, below the basket's gift cards. */
fun RecyclerView.scrollToPaymentMethods() = scrollToPosition((adapter as PaymentListAdapter).viewModels.indexOfFirst { it is PaymentListAdapter.PaymentMethodsViewModel })

/** Where the view shows on the screen. */
fun View.globalRect() = Rect().also { getGlobalVisibleRect(it) }

/** The texts inside this view that lie over one another where they show (a list's clipped rows count as far as they show), each pair once ("a" over "b"). */
fun View.overlappingTexts(): List<String> {
    val shown = descendants().filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }
        .map { it to Rect() }.filter { (view, rect) -> view.getGlobalVisibleRect(rect) }
    val texts = shown.map { it.first }
    val rects = shown.map { it.second }
    return texts.indices.flatMap { i ->
        (i + 1 until texts.size).filter { Rect.intersects(rects[i], rects[it]) }.map { "'${texts[i].text}' over '${texts[it].text}'" }
    }
}

/** The visible buttons inside this view that show no word: neither a text nor a description. */
fun View.blankButtons(): List<String> = descendants().filter { it is Button && it.isShown }.map { it as Button }
    .filter { it.text.isNullOrBlank() && it.contentDescription.isNullOrBlank() }
    .map { if (it.id == View.NO_ID) it.javaClass.simpleName else it.resources.getResourceEntryName(it.id) }

/** A finger's tap at this view's centre, sent to its window as a touch goes: what lies over the view there takes it. */
fun View.tap() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val now = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + width / 2f, at[1] + height / 2f, 0))
}

/** The button's word against its background (its tint for its state, or the background a style gave it) laid on the white screen: 3:1 at least. */
fun MaterialButton.reads() = ColorUtils.calculateContrast(currentTextColor, ColorUtils.compositeColors(paintOf(this)!!, Color.WHITE)) >= 3.0

/** The colour a background paints for [state], or null where it is none that can be read (a picture); a ripple's mask paints nothing. */
private fun colourOf(drawable: Drawable?, state: IntArray): Int? = when (drawable) {
    is ColorDrawable -> drawable.color
    is GradientDrawable -> drawable.color?.getColorForState(state, drawable.color!!.defaultColor)
    is MaterialShapeDrawable -> drawable.fillColor?.getColorForState(state, drawable.fillColor!!.defaultColor)
    is DrawableWrapper -> colourOf(drawable.drawable, state)
    is LayerDrawable -> (0 until drawable.numberOfLayers).filter { drawable.getId(it) != android.R.id.mask }
        .map { colourOf(drawable.getDrawable(it), state) }
        .fold(Color.TRANSPARENT as Int?) { below, above -> if (below == null || above == null) null else ColorUtils.compositeColors(above, below) }
    else -> drawable?.current?.takeIf { it !== drawable }?.let { colourOf(it, state) }
}

/** Whether the drawable holds a Material shape, which a Material button paints in its tint (a style's own background holds none). */
private fun Drawable?.holdsShape(): Boolean = when (this) {
    is MaterialShapeDrawable -> true
    is DrawableWrapper -> drawable.holdsShape()
    is LayerDrawable -> (0 until numberOfLayers).any { getDrawable(it).holdsShape() }
    else -> false
}

/** What [view] paints behind its children: Color.TRANSPARENT for nothing, null for what can't be read. */
private fun paintOf(view: View): Int? = when {
    view is MaterialButton && view.background.holdsShape() ->
        view.backgroundTintList?.let { it.getColorForState(view.drawableState, it.defaultColor) } ?: Color.TRANSPARENT
    view is MaterialCardView -> view.cardBackgroundColor.getColorForState(view.drawableState, view.cardBackgroundColor.defaultColor)
    view is ImageView && view.drawable != null -> null
    view.background == null -> Color.TRANSPARENT
    else -> colourOf(view.background, view.drawableState)
}

/**
 * The shown texts inside this view that don't read where they are drawn: their colour against what lies under them (their own
 * background, the views drawn before them that cover them and their parents', up to the window's) below 3:1, or nothing
 * opaque under them at all (a sheet or dialog without a background shows the screen beneath). Texts over a picture, and a disabled
 * control's greyed text, are passed.
 */
fun View.unreadableTexts(): List<String> = descendants().filterIsInstance<TextView>()
    .filter { it.isShown && it.isEnabled && !it.text.isNullOrBlank() && it.width > 0 && it.height > 0 }.mapNotNull { text ->
        val at = text.globalRect()
        // from the text up: each view's paint, and the views drawn before it in its parent that cover the text
        val layers = mutableListOf<Int?>(paintOf(text))
        var child: View = text
        var parent = child.parent as? ViewGroup
        while (parent != null) {
            val covering = (0 until parent.indexOfChild(child)).map { parent!!.getChildAt(it) }
                .filter { it.isShown && Rect().let { r -> it.getGlobalVisibleRect(r) && r.contains(at) } }
            layers += covering.reversed().map { paintOf(it) } + paintOf(parent)
            child = parent
            parent = child.parent as? ViewGroup
        }
        val opaque = layers.indexOfFirst { it == null || Color.alpha(it) == 255 }
        val under = when {
            opaque < 0 -> return@mapNotNull "'${text.text}' has nothing under it"
            layers[opaque] == null -> return@mapNotNull null
            else -> layers.subList(0, opaque).reversed().fold(layers[opaque]!!) { below, above -> ColorUtils.compositeColors(above!!, below) }
        }
        val contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(text.currentTextColor, under), under)
        if (contrast < 3.0) "'${text.text}' at %.1f:1 (#%08X on #%08X)".format(contrast, text.currentTextColor, under) else null
    }
