package app.cart.adapter

import android.view.View
import app.analytics4.PageType
import app.main.BaseToolbarFragment
import app.parcel.CheckoutStep

/**
 * Base of the checkout step screens (and the store pickers they open): each stands for one
 * [CheckoutStep], which the checkout view models navigate from.
 */
abstract class BaseCartFragment : BaseToolbarFragment() {
    abstract val screenStep: CheckoutStep

    open fun getScreenCategory(): String = "checkout"

    override fun getScreenModel(): PageType = PageType.CHECKOUT

    override fun getScreenId(): String = screenStep.name

    /** Keeps the step's [view] invisible while it is set up; it shows once it is laid out (after the step change). */
    fun hideViewTemporarily(view: View) {
        view.visibility = View.INVISIBLE
        view.post { view.visibility = View.VISIBLE }
    }
}
