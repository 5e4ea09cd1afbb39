package de.renrifen.mad.core.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.common.safeLet

/**
 * The BaseActivity which provides common functions for the activities extending it.
 *
 */
open class BaseActivity : AppCompatActivity() {

    private val activityResultListener = ArrayList<ActivityResultListener>()

    /**
     * The first child of android.R.id.content, which is the root view installed by setContentView.
     */
    val contentView: View
        get() {
            val contentFrameLayout = this.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            return contentFrameLayout!!.getChildAt(0)
        }

    /**
     * Close the keyboard before starting a new screen or finishing the activity.
     *
     * @param inputView A view which is currently in focus and has a keyboard. The default is the content view.
     */
    fun closeKeyboard(inputView: View? = null) {
        // Hiding only needs a window token, so any view attached to this window works; the content
        // view is the fallback.
        safeLet(inputView ?: this.contentView, this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager) { view, inputMethodManager ->
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Open the keyboard after or while an activity started.
     *
     * @param inputView A view which gets the focus and opens the keyboard. The default is the content view.
     */
    fun openKeyboard(inputView: View? = null) {
        safeLet(inputView ?: this.contentView, this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager) { view, inputMethodManager ->
            view.requestFocus()
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Binds the observer to this activity's lifecycle, so it only receives updates while the
     * activity is active and is removed on destroy.
     */
    protected fun <T> LiveData<T>.observe(observer: (t: T) -> Unit) {
        return this.observe(this@BaseActivity) { observer(it) }
    }

    /**
     * The same as liveData.observe { }, for callers that pass the LiveData as the first argument.
     */
    @JvmName("observeLiveData")
    protected fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every listener gets every result unfiltered, so each must check requestCode itself.
        activityResultListener.forEach { listener ->
            listener.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This is used by the `onActivityResult()` override, which forwards the event to every registered listener.
     */
    interface ActivityResultListener {

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
