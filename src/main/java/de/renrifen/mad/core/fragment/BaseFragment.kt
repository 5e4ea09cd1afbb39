package de.renrifen.mad.core.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.renrifen.mad.core.activity.BaseActivity

open class BaseFragment : Fragment() {

    fun closeKeyboard(inputView: View? = null) {
        getBaseActivity().closeKeyboard(inputView)
    }

    /**
     * Throws if the fragment is not attached or its activity is not a BaseActivity.
     */
    open fun getBaseActivity(): BaseActivity =
        requireActivity() as? BaseActivity ?: throw IllegalStateException("Fragment is not attached to a BaseActivity.")

    /**
     * The fragment is the lifecycle owner here, so the observer can outlive the fragment's view.
     */
    protected fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        this.observe(this@BaseFragment, Observer { observer(it) })
    }

    /**
     * The same as liveData.observe { }, for callers that pass the LiveData as the first argument.
     */
    @JvmName("observeLiveData")
    protected fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(observer)
    }

    fun openKeyboard(inputView: View? = null) {
        getBaseActivity().openKeyboard(inputView)
    }

    /**
     * Call only once the view exists, because viewLifecycleOwner throws before then.
     */
    protected fun <T> LiveData<T>.viewObserve(observer: (T) -> Unit) {
        this.observe(viewLifecycleOwner, Observer { observer(it) })
    }

    /**
     * The same as liveData.viewObserve { }, for callers that pass the LiveData as the first argument.
     */
    @JvmName("viewObserveLiveData")
    protected fun <T> viewObserve(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.viewObserve(observer)
    }
}
