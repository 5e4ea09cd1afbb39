package ui.viewholder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * Extended version of a [RecyclerViewViewHolder] with some
 * additional function. For example the binding of again
 * invalid [LiveData] observers for every row.
 *
 * @param viewBinding the inflated ui element
 */
abstract class LifecycleViewHolder<T : ViewDataBinding>(viewBinding: T) :
    RecyclerViewViewHolder<T, RecyclerViewViewModel>(viewBinding), LifecycleOwner {

    /**
     * The registry is created on first access and starts in the CREATED state.
     */
    private val lifecycleRegistry by lazy {
        ViewHolderLifecycle(lifecycleOwner = this)
    }

    private val observerRemovals = ArrayList<() -> Unit>()

    override fun bind(viewModel: RecyclerViewViewModel) {
        // Observers from the row previously bound to this recycled holder are removed first.
        // Otherwise stale LiveData would keep updating the new row.
        lifecycleRegistry.clearObserver()
        observerRemovals.forEach { it() }
        observerRemovals.clear()
        super.bind(viewModel)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @Suppress("UndocumentedPublicFunction")
    protected fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        // This holder is the owner, and the observer is recorded so it is removed from the
        // LiveData on the next bind.
        val wrapped = Observer<T> { observer(it) }
        observe(this@LifecycleViewHolder, wrapped)
        observerRemovals.add { this@observe.removeObserver(wrapped) }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // LiveData delivers only from STARTED upward, so observers become active only while
        // attached.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // Dropping back to CREATED pauses delivery. Observers stay registered until the next bind,
        // and ON_DESTROY is never sent here.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Customised [LifecycleRegistry] that removes observer on the bind-function.
     */
    private class ViewHolderLifecycle(lifecycleOwner: LifecycleOwner) :
        LifecycleRegistry(lifecycleOwner) {

        init {
            // Property initializers and init blocks run in declaration order, so observers is not
            // yet set here. Nothing in this block may call addObserver.
            handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }

        private val observers = ArrayList<LifecycleObserver>()

        override fun addObserver(observer: LifecycleObserver) {
            super.addObserver(observer)
            // Every observer is recorded so clearObserver can detach all of them later.
            observers.add(observer)
        }

        fun clearObserver() {
            observers.forEach { removeObserver(it) }
            observers.clear()
        }
    }
}
