/*
 * Keeps a fragment's toolbar state (title, subtitle, icons, menu tint, visibility and loading) in
 * private fields that the hosting activity reads through the getters. Each setter writes only when
 * the new value differs and then notifies the host. The host is captured in onAttach if it
 * implements ToolbarListener; before attach, or for other hosts, changes are stored silently. The
 * fragment can also disable and later re-enable its whole view subtree through a
 * ViewTreeController, and it resolves an AppLauncher from Koin when constructed.
 */
package app.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.R
import app.analytics4.PageType
import app.bootstrap.AppLauncher
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.navigation.TransactionOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseToolbarFragment : BaseNavigationFragment(), KoinComponent {

    interface ToolbarListener {
        fun onToolbarChanged()
        fun onNavigationIconResChanged()
        fun onMenuChanged()
        fun onTitleChanged()
        fun onVisibilityChanged()
        fun onLoadingChanged()
    }

    override var defaultStackTransactionOptions: TransactionOptions.Builder =
        TransactionOptions.Templates.withEnterExitAnimations();

    abstract fun getScreenId(): String;

    abstract fun getScreenName(): String;

    abstract fun getScreenModel(): PageType;

    private var listener: ToolbarListener? = null

    /**
     * All setters follow this pattern: the equality check comes first, so repeating the same value
     * sends no callback.
     */
    fun setToolbarVisible(visible: Boolean) {
        if (this.toolbarVisible != visible) {
            this.toolbarVisible = visible;
            listener?.onVisibilityChanged();
        }
    }

    protected fun setTitle(title: String?) {
        if (this.title != title) {
            this.title = title
            listener?.onTitleChanged()
        }
    }

    /**
     * The icon reports through onTitleChanged like the title, so a listener must re-read both on
     * that callback.
     */
    protected fun setIcon(icon: Drawable?) {
        if (this.icon != icon) {
            this.icon = icon
            listener?.onTitleChanged()
        }
    }

    protected fun setNavigationIconRes(navigationIcon: Int?) {
        if (this.navigationIconRes != navigationIcon) {
            this.navigationIconRes = navigationIcon;
            listener?.onNavigationIconResChanged()
        }
    }

    protected fun setMenuTintColor(tintColor: Int?) {
        if (this.menuTintColor != tintColor) {
            this.menuTintColor = tintColor
            listener?.onMenuChanged()
        }
    }

    /**
     * The navigation drawable, title resource and subtitle all report through the generic
     * onToolbarChanged.
     */
    protected fun setNavigationIcon(navigationIcon: Drawable?) {
        if (this.navigationIcon != navigationIcon) {
            this.navigationIcon = navigationIcon
            listener?.onToolbarChanged()
        }
    }

    protected fun setTitleRes(titleRes: Int?) {
        if (this.titleRes != titleRes) {
            this.titleRes = titleRes
            listener?.onToolbarChanged()
        }
    }

    /**
     * Entering the empty state pushes several toolbar values at once, and each one fires its own
     * callback. Leaving it only clears the flag, so those values remain until they are set again.
     */
    protected fun setEmptyState(isEmpty: Boolean) {
        if (emptyState != isEmpty) {
            emptyState = isEmpty
            if (isEmpty) {
                setNavigationIconRes(ContextCompat.getColor(requireContext(), R.color.transparent))
                setLoading(true)
                setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_loading))
                setTitle("")
            }
        }
    }

    protected fun setSubtitle(subtitle: String?) {
        if (this.subtitle != subtitle) {
            this.subtitle = subtitle
            listener?.onToolbarChanged()
        }
    }

    fun setLoading(loading: Boolean) {
        if (this.loading != loading) {
            this.loading = loading
            listener?.onLoadingChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for a host that is not a ToolbarListener, and then every notification is
        // skipped.
        listener = context as? ToolbarListener
    }

    //region data
    private var icon: Drawable? = null
    private var menuTintColor: Int? = null
    private var subtitle: String? = null
    private var title: String? = null
    open val hint: String? = null
    private var titleRes: Int? = null
    open val backTitle: String? = null
    private var navigationIconRes: Int? = null
    private var navigationIcon: Drawable? = null
    private var toolbarVisible = true
    private var loading = false
    private var emptyState = false
//endregion

    fun isLoading(): Boolean = loading
    fun isToolbarVisible(): Boolean = toolbarVisible
    fun getTitle(): String? = title
    fun getIcon(): Drawable? = icon
    fun getNavigationIconRes(): Int? = navigationIconRes
    fun getMenuTintColor(): Int? = menuTintColor
    fun getNavigationIcon(): Drawable? = navigationIcon
    fun getSubtitle(): String? = subtitle
    fun getTitleRes(): Int? = titleRes

    private val focusManager = ViewTreeController()

    /**
     * Remembers the focused view, drops focus, then disables every collected descendant; the root
     * view must be a ViewGroup or the cast throws.
     */
    fun disableContent() {
        if (view != null) {
            focusManager.setFocusedView(view?.findFocus())
            requireView().clearFocus()
            focusManager.setSubtreeEnabled(view as ViewGroup, false)
        }
    }

    /**
     * Re-enables the collected views and then empties the list, so the next disable collects the
     * current children afresh rather than touching views that may have been removed.
     */
    fun enableContent() {
        if (view != null) {
            focusManager.setSubtreeEnabled(view as ViewGroup, true)
            focusManager.getCollectedViews().clear()
        }
    }

    /**
     * Resolved from Koin while the fragment is constructed, so the AppLauncher definition must be
     * registered before any subclass is created.
     */
    private val injectedService: AppLauncher = get()

    protected fun getInjectedService(): AppLauncher {
        return injectedService;
    }

    /**
     * Throws IllegalStateException when the host is not an AppNavigationActivity; requireActivity
     * already throws if the fragment is detached.
     */
    override fun getBaseActivity(): AppNavigationActivity {
        return requireActivity() as? AppNavigationActivity
            ?: throw IllegalStateException("Fragment is not attached to a BaseActivity.")
    }
}
