/*
 * Drives a toolbar-based navigation activity. After onPostCreate and after each tab or fragment
 * transaction, refreshBars reads the current BaseToolbarFragment from the navigation controller
 * and pushes its title, bar color, loading layout, visibility, up icon and menu tint onto the
 * support action bar. Those handlers reach the toolbar and menu only after setSupportActionBar and
 * onCreateOptionsMenu have cached them. The locale comes from the mandator in the settings
 * repository, and is applied only once RepositoryLocator is initialized. onPreCreate picks a
 * consent manager by mandator country, and onResume/onPause drive the MobileCore lifecycle and a
 * background advertising-id lookup.
 */
package app.main

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import app.alert.RemoteAlertProvider
import app.alerts.AlertDialogFragment
import app.bootstrap.AppLauncher
import app.bootstrap.StartupListener
import app.locator2.RepositoryLocator
import app.ui.util.ColorAnimator
import app.viewmodel.OneTrustConsentManager
import app.viewmodel.UsercentricsConsentManager
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.RemoteAlert
import de.renrifen.mad.core.activity.BaseNavigationActivity
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.context.LocaleContextWrapper
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.navigation.FragmentNavigationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.IOException
import orientation.applyTabletOrientation
import com.brisadex.brisadex.R

/**
 * Being a KoinComponent lets get() resolve AppLauncher and RemoteAlertProvider from the Koin
 * container.
 */
abstract class AppNavigationActivity : BaseNavigationActivity(), BaseToolbarFragment.ToolbarListener, KoinComponent {
    /**
     * Set only through setSupportActionBar and nulled in onDestroy via clearToolbar;
     * onLoadingChanged and onMenuChanged skip their toolbar work while it is null.
     */
    private var toolbar: Toolbar? = null
    /**
     * Captured in onCreateOptionsMenu; stays null until the options menu is first created, so
     * earlier onMenuChanged calls tint only the title.
     */
    private var menu: Menu? = null

    /**
     * Resolved from Koin when the activity instance is constructed, before onPreCreate adds the
     * startup listener to it.
     */
    private val viewModel: AppLauncher = get()

    /**
     * A non-null value supplies the up icon and also turns the up button on in updateActionBar,
     * even on the root fragment.
     */
    protected open val navIconResId: Int? = null
    private var navIcon: Drawable? = null
    private var navTitle: String? = null

    /**
     * Lazy, so the color resource is read on the first getDefaultColor call, when the activity
     * already has its base context, instead of at construction.
     */
    private val defaultBarColor by lazy { resolveDefaultColor(this) }
    /**
     * Last color passed to setBarColor; while it is null the next color is applied at once instead
     * of animated.
     */
    private var currentBarColor: Int? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
    }

    fun getMenu(): Menu? {
        return menu
    }

    override fun onDestroy() {
        super.onDestroy()
        clearToolbar()
    }

    open fun clearToolbar() {
        this.toolbar = null
    }

    /**
     * While the current fragment reports loading, the fragment container's top is tied to the
     * toolbar's top so it overlaps the toolbar; otherwise it starts at the toolbar's bottom. The
     * container's parent must be a ConstraintLayout or the cast throws.
     */
    override fun onLoadingChanged() {
        supportActionBar?.let {
            navigationController?.let {
                val currentFragment = it.getCurrentBaseFragment()
                // The !! throws if contentView holds no view with tabContainerId.
                val fragmentContainer: View = contentView.findViewById<View>(tabContainerId)!!
                val container = fragmentContainer.parent as ConstraintLayout
                toolbar?.let { toolbar ->

                    if (currentFragment.isLoading()) {
                        ConstraintSet().apply {
                            clone(container)
                            // The old TOP constraint is cleared first so the container keeps a
                            // single top anchor.
                            clear(fragmentContainer.id, ConstraintSet.TOP)
                            connect(fragmentContainer.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.TOP, 0)
                        }.applyTo(container)
                    } else {
                        ConstraintSet().apply {
                            clone(container)
                            clear(fragmentContainer.id, ConstraintSet.TOP)
                            connect(fragmentContainer.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.BOTTOM, 0)
                        }.applyTo(container)
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged() {

        safeLet(supportActionBar, navigationController?.getCurrentBaseFragment()) { supportActionBar, fragment ->

            applyToolbarVisibility(supportActionBar, fragment)
        }
    }

    /**
     * Runs from onToolbarChanged, onPrepareOptionsMenu and refreshBars, so the tint is applied
     * again each time the menu is prepared.
     */
    override fun onMenuChanged() {
        supportActionBar?.let {
            navigationController?.let {
                it.getCurrentBaseFragment().let {
                    // The value from getMenuTintColor is used as a color int for the title and menu
                    // icons, with a fixed color resource when it is null.
                    val tintColor = it.getMenuTintColor() ?: ContextCompat.getColor(this, R.color.black)

                    toolbar?.setTitleTextColor(tintColor)
                    menu?.let {
                        for (i in 0 until it.size()) {
                            val item = it.getItem(i)


                            // mutate() gives this item its own drawable state, so the tint does
                            // not spread to other users of the same drawable resource.
                            item.icon?.mutate()?.setTint(tintColor)

                            item.actionView
                        }
                    }
                }
            }
        }
    }

    override fun onTitleChanged() {

        safeLet(supportActionBar, navigationController?.getCurrentBaseFragment()) { supportActionBar, fragment ->

            applyTitles(supportActionBar, fragment)

        }
    }

    override fun onToolbarChanged() {

        safeLet(supportActionBar, navigationController, navigationController?.getCurrentBaseFragment()) { supportActionBar, controller, fragment ->

            updateActionBar(supportActionBar, controller, fragment)

        }
        // After the up button is updated, the title and menu tint are applied again.
        onMenuChanged()
    }

    /**
     * The value from getNavigationIconRes is passed to setBarColor as a color int, not a drawable,
     * and getDefaultColor is used when it is null.
     */
    override fun onNavigationIconResChanged() {
        navigationController?.getCurrentBaseFragment()?.let {

            setBarColor(it.getNavigationIconRes() ?: getDefaultColor())

        }
    }

    /**
     * Throws IllegalStateException when the current fragment is not a BaseToolbarFragment, so
     * every bar handler needs fragments of that type; a null controller gives null through ?.
     * instead.
     */
    protected fun FragmentNavigationController.getCurrentBaseFragment(): BaseToolbarFragment {
        return (currentFragment as? BaseToolbarFragment) ?: throw IllegalStateException("Fragment is not a HBBaseFragment")
    }

    /**
     * The same as controller.getCurrentBaseFragment(), for callers that pass the controller as the argument.
     */
    @JvmName("currentBaseFragmentOf")
    protected fun getCurrentBaseFragment(controller: FragmentNavigationController): BaseToolbarFragment =
        controller.getCurrentBaseFragment()


    fun getStatusBarColor2() : Int {

        return window.statusBarColor
    }

    /**
     * Subclasses can override this to change the fallback bar color used in
     * onNavigationIconResChanged.
     */
    protected open fun getDefaultColor(): Int {
        return defaultBarColor
    }

    fun getLocaleContext(): Context? {
        return localeContext
    }

    // ✅ Mandator-Locale sauber anwenden
    override fun attachBaseContext(newBase: Context) {
        // Keeps the context exactly as passed in, not the locale-wrapped one.
        localeContext = newBase
        var base = newBase
        val repositoryLocator = RepositoryLocator
        // Before RepositoryLocator is initialized, the context is attached unwrapped and the
        // system locale stays in effect.
        if (repositoryLocator.isInitialized()) {
            base = LocaleContextWrapper.wrapLocale(newBase, repositoryLocator.settingsRepository.getMandator().locale)
        }

        super.attachBaseContext(base)

        val resources = base.resources

        val config = resources.configuration
        // The wrapped context's configuration goes through applyOverrideConfiguration below, which
        // sets the mandator locale on it again.
        applyOverrideConfiguration(config)
    }


    /**
     * setLocale changes the passed Configuration object itself before it is handed to the
     * superclass.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (RepositoryLocator.isInitialized()) {
            val currentMandator = RepositoryLocator.settingsRepository.getMandator()
            overrideConfiguration.setLocale(currentMandator.locale)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Clears the activity label; refreshBars then sets the title and subtitle from the current
        // fragment.
        title = null


        window.setBackgroundDrawableResource(R.color.white)

        // First sync of every bar handler with the fragment that is current after creation.
        refreshBars()

        // Mandator-Locale auch auf den Application-Context anwenden
        val repositoryLocator = RepositoryLocator
        if(repositoryLocator.isInitialized()) {

            val newConfig = application.resources.configuration
            val currentMandator = repositoryLocator.settingsRepository.getMandator()
            newConfig.setLocale(currentMandator.locale)

            applicationContext.createConfigurationContext(newConfig)

            // Remote alerts are requested only when the locator is initialized, and each one
            // received is shown as an AlertDialogFragment.
            val remoteAlertProvider: RemoteAlertProvider = get()

            remoteAlertProvider.showAlert(this, object : RemoteAlertProvider.AlertListener {
                override fun onAlertReceived(alert: RemoteAlert) {

                    showDialogFragment(AlertDialogFragment(alert))
                }

            })
        }

    }

    /**
     * Runs every bar handler in a fixed order. onMenuChanged runs again at the end, although
     * onToolbarChanged already calls it, so the tint is applied twice per refresh.
     */
    private fun refreshBars() {

        onTitleChanged()
        onNavigationIconResChanged()
        onLoadingChanged()
        onVisibilityChanged()
        onToolbarChanged()
        onMenuChanged()

    }

    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {

        // The listener is registered before super's creation work continues; onStarted picks the
        // consent flow.
        viewModel.addListener(object : StartupListener {
            override fun onStarted() {

                // onStarted needs RepositoryLocator to be initialized, since it reads the mandator
                // without checking. The US mandator goes to OneTrust and every other country to
                // Usercentrics.
                if(RepositoryLocator.settingsRepository.getMandator().country == Mandator.US.country)
                    OneTrustConsentManager.obtain().init(this@AppNavigationActivity, this@AppNavigationActivity)
                else
                    UsercentricsConsentManager.UsercentricsHelper.checkAndShow(this@AppNavigationActivity)
            }

            override fun onFailed() {

            }
        })



        // Always returns true after setting the orientation.
        applyTabletOrientation()

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        onMenuChanged()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up button arrives as android.R.id.home, and its result from
        // handleUpNavigation is returned as handled or not.
        if (item.itemId == android.R.id.home) {

            return handleUpNavigation()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: the keyboard closes first, then the current fragment's onUpPressed may
     * consume the event. Otherwise a non-root fragment is popped. At the root, or with no
     * controller, it returns false and the event is left unhandled.
     */
    protected open fun handleUpNavigation(): Boolean {

        closeKeyboard()

        navigationController?.let {
            if (it.currentFragment?.onUpPressed() == true) {

                return true
            }
        }

        if (navigationController?.isRootFragment == false) {
            popFragment()

            return true
        }

        return false
    }

    /**
     * Each tab switch re-syncs all bars with the newly shown fragment.
     */
    override fun onTabTransaction(fragment: BaseNavigationFragment, position: Int) {

        refreshBars()
    }

    /**
     * Push, pop and other transactions re-sync the bars the same way.
     */
    override fun onFragmentTransaction(fragment: BaseNavigationFragment, transactionType: FragmentNavigationController.TransactionType) {

        refreshBars()
    }

    /**
     * Example: on the root fragment with no fragment icon, no hint and navIconResId null, hasIcon
     * is false and the up button is hidden, though navIcon still resolves to ic_arrow_back. Icon
     * priority is the fragment's icon, then navIconResId, then ic_arrow_back.
     */
    private fun updateActionBar(supportActionBar: ActionBar, controller: FragmentNavigationController, fragment: BaseToolbarFragment) {

        val actionBar = supportActionBar

        val hasIcon = fragment.getNavigationIcon() != null || fragment.hint != null || navIconResId != null || !controller.isRootFragment

        navIcon = fragment.getNavigationIcon() ?: navIconResId?.let { navId ->

            ContextCompat.getDrawable(this, navId)

        } ?: ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)

        actionBar.setDisplayHomeAsUpEnabled(hasIcon)
        actionBar.setHomeAsUpIndicator(navIcon)

        navTitle = fragment.backTitle

        // Accessibility text for the up button is the fragment's backTitle, or the navigate_up
        // string when that is null.
        navTitle?.let {

            actionBar.setHomeActionContentDescription(it)

        } ?: actionBar.setHomeActionContentDescription(getString(R.string.navigate_up))
    }
    private fun applyToolbarVisibility(supportActionBar: ActionBar, it: BaseToolbarFragment) {

        if (it.isToolbarVisible()) supportActionBar.show()
        else supportActionBar.hide()
    }
    private fun applyTitles(supportActionBar: ActionBar, it: BaseToolbarFragment) {
        supportActionBar.setTitle(it.getTitle())
        supportActionBar.setSubtitle(it.getSubtitle())
    }
    /**
     * Does nothing without a support action bar. currentBarColor is updated even when the color is
     * unchanged. The first color is set directly, and a later different one animates from the old
     * color over toolbar_color_animation_duration.
     */
    private fun setBarColor(@ColorInt newColor: Int?) {
        if (supportActionBar != null) {
            val oldColor = currentBarColor
            currentBarColor = newColor

            if (oldColor != newColor && newColor != null) {

                if (oldColor != null) {
                    ColorAnimator(oldColor, newColor, resources.getInteger(R.integer.toolbar_color_animation_duration)) {

                        applyToolbarColor(it, this@AppNavigationActivity)

                    }.start()
                } else {

                    applyToolbarColor(newColor, this)
                }

                // Example: white has luminance 1.0, so the light-status-bar flag is set and icons
                // turn dark; black has 0.0, so the flag is cleared.
                val light = ColorUtils.calculateLuminance(newColor) > 0.5

                // Dispatched on Dispatchers.Main, so the flag change runs on a later main-thread
                // pass, not inside this call.
                GlobalScope.launch(Dispatchers.Main) {
                    window.decorView.systemUiVisibility = if (light) {
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
        }
    }
    private fun applyToolbarColor(color: Int, activity: AppNavigationActivity) {
        val colorDrawable = ColorDrawable(color)

        activity.supportActionBar?.setBackgroundDrawable(colorDrawable)
    }
    private fun resolveDefaultColor(activity: AppNavigationActivity): Int {
        return ContextCompat.getColor(activity, R.color.toolbar_background)
    }
    protected fun getViewModel(): AppLauncher {
        return viewModel
    }
    override fun onResume() {
        super.onResume()

        // Registers the application with MobileCore on every resume before starting its lifecycle
        // session.
        MobileCore.setApplication(this.application)

        MobileCore.lifecycleStart(null)

        val activity = this
        // AdvertisingIdClient may not be called on the main thread, so a new thread runs the
        // lookup on each resume.
        Thread { fetchAdvertisingId(activity) }.start()
    }

    override fun onPause() {
        super.onPause()

        paused = true
        // Ends the MobileCore lifecycle session started in onResume.
        MobileCore.lifecyclePause()
    }

    /**
     * adID stays null when limited ad tracking is on or when one of the three caught exceptions
     * occurs; that null is still passed to MobileCore.setAdvertisingIdentifier.
     */
    private fun fetchAdvertisingId(activity: AppNavigationActivity) {
        var adID: String? = null
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
            if (adInfo.isLimitAdTrackingEnabled) {
                MobileCore.log(LoggingMode.DEBUG, "ExampleActivity",
                    "Limit Ad Tracking is enabled by the user, cannot process the advertising identifier")
            } else {
                adID = adInfo.id
            }
        } catch (e: IOException) {
            MobileCore.log(LoggingMode.DEBUG, "ExampleActivity",
                "IOException while retrieving the advertising identifier " + e.localizedMessage)
        } catch (e: GooglePlayServicesNotAvailableException) {
            MobileCore.log(LoggingMode.DEBUG, "ExampleActivity",
                "GooglePlayServicesNotAvailableException while retrieving the advertising identifier " + e.localizedMessage)
        } catch (e: GooglePlayServicesRepairableException) {
            MobileCore.log(LoggingMode.DEBUG, "ExampleActivity",
                "GooglePlayServicesRepairableException while retrieving the advertising identifier " + e.localizedMessage)
        }

        MobileCore.setAdvertisingIdentifier(adID)
    }

    private var paused: Boolean = false
    /**
     * Holds the unwrapped context from attachBaseContext; null before attachment.
     */
    private var localeContext: Context? = null


    /**
     * Setzt das StatusBar Color und lässt die Icons Visibile in dunkleres Grau
     */
    fun setStatusBarStyle(@ColorInt colorId: Int, lightIcons: Boolean) {
        // Each call starts a new MainScope coroutine, so the window changes run on the main thread
        // after the call returns.
        window.let { window ->

            MainScope().launch {

                // API 30 and up shows the status bars through the insets controller; older
                // versions clear the fullscreen flag instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.show(WindowInsets.Type.statusBars())

                } else {

                    @Suppress("DEPRECATION")
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)


                }

                // This flag is required for window.statusBarColor to be drawn.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                WindowInsetsControllerCompat(window, window.decorView).apply {
                    // true requests a light status bar appearance, which draws dark icons.
                    isAppearanceLightStatusBars = lightIcons
                }

                // colorId is used as a color int, not a resource id.
                window.statusBarColor = colorId

                val wi: Window = window

                val c: Context = this@AppNavigationActivity

                var result = 0
                val resourceId: Int = c.getResources().getIdentifier("status_bar_height", "dimen", "android")

                if (resourceId > 0) {
                    result = c.getResources().getDimensionPixelSize(resourceId)

                }

                // On API 35 and up the decor view background also gets the color; with
                // edge-to-edge drawing it shows behind the status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    wi.decorView.setBackgroundColor(colorId)
                }
            }
        }
    }
    /**
     * Setzt die NavigationBar Color und die Helligkeit ihrer Icons
     */
    fun setNavigationBarStyle(@ColorInt colorId: Int, lightIcons: Boolean) {
        // Follows the same steps as setStatusBarStyle, but applies the appearance and color to the
        // navigation bar.
        window.let { window ->
            MainScope().launch {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.show(WindowInsets.Type.statusBars())
                }
                else {
                    @Suppress("DEPRECATION")
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                WindowInsetsControllerCompat(window, window.decorView).apply {
                    // true requests a light navigation bar appearance, which draws dark buttons.
                    isAppearanceLightNavigationBars  = lightIcons
                }

                window.navigationBarColor = colorId
            }
        }
    }
}
