/*
 * Runs a multi-step checkout inside one activity. onPreCreate builds a CheckoutViewModel from
 * deep-link query parameters. LiveData on that model then drives which step fragment is shown, the
 * state of four header step indicators, a loading dialog and the progress bar. onPreCreate has to
 * run before onCreate and onCreateView, because both register their observers only when
 * _checkoutViewModel is non-null. Back and up first let the current fragment consume the event,
 * then either pop the fragment stack or finish the activity and call the subclass's
 * finishCheckout. Most UI helpers share binding, which is cleared in onDestroy and clearToolbar;
 * after that those helpers quietly do nothing.
 */
package com.brisadex.brisadex.basket

import checkout3.CheckoutAddressFragment
import checkout3.CheckoutDeliveryAddressFragment
import app.alerts.MessageDialogFragment
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import checkout4.CheckoutViewModel
import velralix.VelraLixDateFragment
import velralix.VelraLixMapFragment
import velralix.VelraLixMethodSelectFragment
import velralix.VelraLixTimeFragment
import velralix.CreditCardDetailsFragment
import com.brisadex.brisadex.basket.order.OrderSummaryFragment
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.navigation.FragmentNavigationController
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import app.ui.binding.CheckoutBinding
import app.main.AppNavigationActivity
import app.main.BaseToolbarFragment
import app.checkout.payment.PaymentTypeFragment
import app.checkout.shipping.ShippingMethodFragment
import app.parcel.CheckoutStep

/**
 * Subclasses supply two hooks. finishCheckout runs when back or up leaves the flow at its root.
 * showSummary runs whenever the model's current step becomes SUMMARY.
 */
abstract class BaseCheckoutActivity : AppNavigationActivity(), CheckoutToolbarHost {
    /**
     * Called right after ActivityCompat.finishAfterTransition, from both the back callback and
     * handleUpNavigation, when there is no navigation controller or it is at its root fragment.
     */
    abstract fun finishCheckout()

    /**
     * Assigned once in onPreCreate. Every observer registration and step decision reads it, so if
     * it stays null, no step, indicator or dialog ever updates.
     */
    private var _checkoutViewModel: CheckoutViewModel? = null

    /**
     * Read-only access for subclasses and other callers; it returns null until onPreCreate has
     * run.
     */
    val checkoutViewModel: CheckoutViewModel?
        get() {
            return _checkoutViewModel
        }

    /**
     * Set in onCreateView and cleared in onDestroy and clearToolbar. Each helper that touches
     * views null-checks it, so LiveData callbacks that arrive after clearing have no effect.
     */
    private var binding: CheckoutBinding? = null

    /**
     * Non-null exactly while a loading dialog shown by updateLoadingDialog is up. This is what
     * stops a second dialog from being stacked on the first.
     */
    private var loadingDialog: MessageDialogFragment? = null

    /**
     * The customer observer is registered here, after onCreate, so a loaded customer's auth type
     * can overwrite the one taken from the deep link.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val viewModel = _checkoutViewModel
        viewModel?.let {
            it.customer.observe(this) { customer ->
                applyCustomerAuthType(customer)
            }
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {
        // Created here, before onCreate and onCreateView, because both register observers on
        // _checkoutViewModel. If it were still null there, those observers would silently not be added.
        _checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)

        _checkoutViewModel?.apply {
            // String.toBoolean accepts only "true", ignoring case. For example,
            // "?registeredCustomer=TRUE" gives REGISTERED, while "=1", "=yes" or a missing
            // parameter all give GUEST.
            val registeredCustomerString = intent?.data?.getQueryParameter("registeredCustomer")
            authType = if (registeredCustomerString != null && registeredCustomerString.toBoolean()) {
                AuthType.REGISTERED
            } else {
                AuthType.GUEST
            }
        }

        // Extract paymentType from intent
        var paymentTypeString = intent?.data?.getQueryParameter("paymentType")
        // The payment type is only written when the parameter is present. Otherwise _checkoutViewModel
        // keeps whatever paymentMethodType it already holds.
        if (paymentTypeString != null) _checkoutViewModel?.paymentMethodType = PaymentMethodType.fromString(paymentTypeString)

        // Start the checkout at the step given by the deep link, if any
        var checkoutFirstStepString = intent?.data?.getQueryParameter("checkoutFirstStep")

        // When this result is non-null, the three-argument initialize starts the flow at that
        // step. Otherwise the two-argument form leaves the starting step to the model.
        val checkoutFirstStep = CheckoutStep.fromString(checkoutFirstStepString)

        val fastCheckoutString = intent?.data?.getQueryParameter("fastCheckout")

        // An absent parameter becomes false, and so does any value other than "true" in some
        // letter case. For example, "fastCheckout=1" gives false.
        val fastCheckout = fastCheckoutString?.toBoolean() ?: false

        if (checkoutFirstStep != null) {
            _checkoutViewModel?.initialize(this, fastCheckout, checkoutFirstStep)
        } else {
            _checkoutViewModel?.initialize(this, fastCheckout)
        }

        // The base implementation runs only after the model is fully initialized, so anything it
        // triggers already sees the configured model.
        return super.onPreCreate(savedInstanceState)
    }

    abstract fun showSummary()

    override val tabCount: Int = 1

    private val navIconId: Int = 2131231204

    override val navIconResId: Int?
        get() {
            return navIconId
        }

    /**
     * Registered against paymentMethodsResponse in onCreate.
     */
    private fun onPaymentMethodsUpdated(basket: PaymentMethodsApiResponseExtended?) {
    }

    /**
     * Fed by the ecommerceEnabled observer. Only an explicit false opens the dialog; true and null
     * are ignored.
     */
    private fun onValidityChanged(isValid: Boolean?) {
        if (isValid == false) {
            showNavigateUpDialog()
        }
    }

    /**
     * Every fragment step follows the same pattern. If the current fragment already has the target
     * type, nothing happens. Otherwise popFragments is tried for that type, and a new instance is
     * pushed only when it returns false. Returning to an earlier step therefore reuses its
     * existing screen instead of stacking a duplicate. A null step or one not listed changes
     * nothing.
     */
    private fun onCheckoutStepChanged(checkoutStep: CheckoutStep?) {
        when (checkoutStep) {
            CheckoutStep.BILLING_ADDRESS -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is CheckoutAddressFragment) true else popFragments(CheckoutAddressFragment::class.java)
                if (!popFragment) {
                    pushFragment(CheckoutAddressFragment.createInstance())
                }
            }

            CheckoutStep.SHIPPING_ADDRESS -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is CheckoutDeliveryAddressFragment) true else popFragments(CheckoutDeliveryAddressFragment::class.java)
                if (!popFragment) {
                    pushFragment(CheckoutDeliveryAddressFragment.newInstance())
                }
            }

            CheckoutStep.CC_STORE -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is VelraLixMapFragment) true else popFragments(VelraLixMapFragment::class.java)
                if (!popFragment) {
                    pushFragment(VelraLixMapFragment.newInstance())
                }
            }

            CheckoutStep.CC_METHOD -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment = if (currentFragment is VelraLixMethodSelectFragment) true else popFragments(
                    VelraLixMethodSelectFragment::class.java
                )
                if (!popFragment) {
                    // The push needs selectedCardId as a String. If the value is null, nothing is
                    // pushed and the current screen stays.
                    val storeId = _checkoutViewModel?.selectedCardId?.value as String?
                    if (storeId != null) {
                        pushFragment(VelraLixMethodSelectFragment.newInstance(storeId))
                    }
                }
            }

            CheckoutStep.CC_DATE -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment = if (currentFragment is VelraLixDateFragment) true else popFragments(
                    VelraLixDateFragment::class.java
                )
                if (!popFragment) {
                    val storeId = _checkoutViewModel?.selectedCardId?.value as String?
                    if (storeId != null) {
                        pushFragment(VelraLixDateFragment.newInstance(storeId))
                    }
                }
            }

            CheckoutStep.CC_TIME -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment = if (currentFragment is VelraLixTimeFragment) true else popFragments(
                    VelraLixTimeFragment::class.java
                )
                if (!popFragment) {
                    // The lambda's parameters are non-null Strings while both inputs are nullable,
                    // so the time screen is reached only when a store and an appointment date are
                    // both present.
                    val cc_store = _checkoutViewModel?.selectedCardId?.value as String?
                    val cc_date = _checkoutViewModel?.appointmentDateId?.value as String?
                    safeLet(cc_store, cc_date) { storeId: String, appointmentDateId: String ->
                        openCreditCardTime(storeId, appointmentDateId)
                    }
                }
            }

            CheckoutStep.CC_DETAILS -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is CreditCardDetailsFragment) true else popFragments(CreditCardDetailsFragment::class.java)
                if (!popFragment) {
                    pushFragment(CreditCardDetailsFragment.newInstance())
                }
            }

            CheckoutStep.SHIPPING_METHOD -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is ShippingMethodFragment) true else popFragments(ShippingMethodFragment::class.java)
                if (!popFragment) {
                    pushFragment(ShippingMethodFragment.newInstance())
                }
            }

            CheckoutStep.PAYMENT_METHOD -> {
                val currentFragment = navigationController?.let { getCurrentBaseFragment(it) }

                val popFragment =
                    if (currentFragment is PaymentTypeFragment) true else popFragments(PaymentTypeFragment::class.java)
                if (!popFragment) {
                    pushFragment(PaymentTypeFragment.create())
                }
            }

            // No pop or push happens here; the subclass decides how the summary is shown.
            CheckoutStep.SUMMARY -> showSummary()

            else -> {}
        }
    }

    /**
     * Pushes unconditionally. Its only caller already checks that both ids are present.
     */
    private fun openCreditCardTime(cc_store: String, cc_date: String) {
        pushFragment(VelraLixTimeFragment.newInstance(cc_store, cc_date))
    }

    /**
     * Fed by the fallbackAvailable observer. true with no dialog shows one under the tag
     * "LoadingDialogFragment"; true with a dialog already showing does nothing; false dismisses it
     * and clears the field; null is ignored. For example, the sequence true, true, false shows one
     * dialog and then dismisses it.
     */
    private fun updateLoadingDialog(loading: Boolean?) {
        if (loading != null) {
            if (loading && loadingDialog == null) {
                val loadingDialog = MessageDialogFragment.newInstance(null, null)
                loadingDialog.show(supportFragmentManager, "LoadingDialogFragment")
                this.loadingDialog = loadingDialog
            } else if (!loading) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * A null customer is ignored. The model's authType is written only when it differs, so
     * repeated emissions of the same customer cause no writes.
     */
    private fun applyCustomerAuthType(customer: Customer?) {
        customer?.let { customerData ->
            customerData.authType.let { authType ->
                _checkoutViewModel?.let { model ->
                    if (authType != model.authType) {
                        model.authType = authType
                    }
                }
            }
        }
    }

    /**
     * Only a positive button is set. Confirming calls onNavigateUp; closing the dialog any other
     * way leaves the screen as it is.
     */
    private fun showNavigateUpDialog() {
        AlertDialog.Builder(this)
            .setTitle(2131951897)
            .setMessage(2131951896)
            .setPositiveButton(2131953412) { dialog, which ->
                onNavigateUpConfirmed(dialog, which)
            }.show()
    }

    private fun onNavigateUpConfirmed(dialog: DialogInterface, which: Int) {
        onNavigateUp()
    }

    /**
     * The root is looked up for the controller's current stack index, or index 0 when there is no
     * controller. For example, with a CheckoutAddressFragment root, ShippingMethodFragment gives
     * true, while CheckoutAddressFragment itself or an OrderSummaryFragment gives false.
     */
    fun isNewFragment(currentFragment: BaseToolbarFragment): Boolean {
        val currentRootFragmentType = currentFragment.javaClass
        val rootFragmentType = getRootFragment(this.navigationController?.currentStackIndex ?: 0).javaClass
        val summaryFragmentType = OrderSummaryFragment::class.java
        return (currentRootFragmentType != rootFragmentType && currentFragment.javaClass != summaryFragmentType)
    }

    /**
     * Returns early if there is no model. Each LiveData drives one indicator property.
     * addressStepActive, shippingStepVisible, paymentStepVisible and confirmationStepVisible set
     * the activated state and content description of steps 1 to 4. billingStepVisible,
     * shippingMethodStepVisible and summaryStepVisible set the enabled state of steps 1 to 3.
     */
    private fun observeViewModel() {
        // Observers are registered at all only when a model exists.
        val model = _checkoutViewModel ?: return

        model.navigationEnabled.let {
            observe(it) { isVisible ->
                updateProgressVisibility(isVisible)
            }
        }

        model.addressStepActive.let {
            observe(it) { isActive ->
                updateStep1Accessibility(isActive)
            }
        }

        model.billingStepVisible.let {
            observe(it) { isVisible ->
                updateStep1Enabled(isVisible)
            }
        }

        model.shippingStepVisible.let {
            observe(it) { isActive ->
                updateStep2Accessibility(isActive)
            }
        }

        model.shippingMethodStepVisible.let {
            observe(it) { isVisible ->
                updateStep2Enabled(isVisible)
            }
        }

        model.paymentStepVisible.let {
            observe(it) { isActive ->
                updateStep3Accessibility(isActive)
            }
        }

        model.summaryStepVisible.let {
            observe(it) { isVisible ->
                updateStep3Enabled(isVisible)
            }
        }

        model.confirmationStepVisible.let {
            observe(it) { isActive ->
                updateStep4Accessibility(isActive)
            }
        }
    }

    /**
     * Only an explicit true shows the bar; null hides it as well. GONE takes the bar out of
     * layout, while onLoadingChanged still anchors the fragment container to it.
     */
    private fun updateProgressVisibility(isVisible: Boolean?) {
        this.binding?.let { binding ->
            binding.progressBar.let { progressBar ->
                progressBar.visibility = if (isVisible == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The formatted string takes stepNumber and stepCount as its two arguments, here 1 and 4. When
     * the step is active, a second string is placed before it, separated by a newline. When
     * inactive, only the formatted string remains.
     */
    private fun updateStep1Accessibility(isActive: Boolean?) {
        val stepNumber = 1
        val stepCount = 4
        this.binding?.let { binding ->
            binding.addressStep.isActivated = isActive == true

            binding.addressStep.contentDescription = if (isActive == true) {
                "${getString(2131951660)}\n${getString(2131951670, stepNumber, stepCount)}"
            } else {
                getString(2131951670, stepNumber, stepCount)
            }
        }
    }

    /**
     * The indicator is enabled only on an explicit true; null disables it.
     */
    private fun updateStep1Enabled(isVisible: Boolean?) {
        this.binding?.let { binding ->
            binding.addressStep.isEnabled = isVisible == true
        }
    }

    /**
     * Same scheme as step 1, applied to deliveryStep as step 2 of 4.
     */
    private fun updateStep2Accessibility(isActive: Boolean?) {
        val stepNumber = 2
        val stepCount = 4
        this.binding?.let { binding ->
            binding.deliveryStep.isActivated = isActive == true

            binding.deliveryStep.contentDescription = if (isActive == true) {
                "${getString(2131951660)}\n${getString(2131951670, stepNumber, stepCount)}"
            } else {
                getString(2131951670, stepNumber, stepCount)
            }
        }
    }

    private fun updateStep2Enabled(isVisible: Boolean?) {
        this.binding?.let { binding ->
            binding.deliveryStep.isEnabled = isVisible == true
        }
    }

    /**
     * Same scheme as step 1, applied to paymentStep as step 3 of 4.
     */
    private fun updateStep3Accessibility(isActive: Boolean?) {
        val stepNumber = 3
        val stepCount = 4
        this.binding?.let { binding ->
            (binding.paymentStep).isActivated = isActive == true

            binding.paymentStep.contentDescription = if (isActive == true) {
                "${getString(2131951660)}\n${getString(2131951670, stepNumber, stepCount)}"
            } else {
                getString(2131951670, stepNumber, stepCount)
            }
        }
    }

    private fun updateStep3Enabled(isVisible: Boolean?) {
        this.binding?.let { binding ->
            binding.paymentStep.isEnabled = isVisible == true
        }
    }

    /**
     * Same scheme as step 1, applied to summaryStep as step 4 of 4. No enabled-state helper exists
     * for this step.
     */
    private fun updateStep4Accessibility(isActive: Boolean?) {
        val stepNumber = 4
        val stepCount = 4
        this.binding?.let { binding ->
            binding.summaryStep.isActivated = isActive == true

            binding.summaryStep.contentDescription = if (isActive == true) {
                "${getString(2131951660)}\n${getString(2131951670, stepNumber, stepCount)}"
            } else {
                getString(2131951670, stepNumber, stepCount)
            }
        }
    }

    override fun onCreateView() {
        // Both the toolbar and the container id come from this binding, so it must be set before
        // the lines that follow.
        binding = DataBindingUtil.setContentView<CheckoutBinding>(this, 2131558442)

        setSupportActionBar(binding?.toolbar)

        // A missing container stops creation with IllegalStateException instead of leaving
        // tabContainerId unset.
        val safeTabContainer = binding?.tabContainer
            ?: throw IllegalStateException("Missing tabContainer ID")

        // This is assigned before the currentStep observer is registered; that observer is the one
        // that pushes step fragments.
        tabContainerId = safeTabContainer.id

        observeViewModel()

        _checkoutViewModel?.fallbackAvailable?.let {
            observe(it) { loading ->
                updateLoadingDialog(loading)
            }
        }

        _checkoutViewModel?.currentStep?.let {
            observe(it) { checkoutStep ->
                onCheckoutStepChanged(checkoutStep)
            }
        }

        // These starting descriptions read "step n of 4" with no active prefix. The step observers
        // overwrite them once values arrive.
        binding?.addressStep?.contentDescription = getString(2131951670, 1, 4)

        binding?.deliveryStep?.contentDescription = getString(2131951670, 2, 4)

        binding?.paymentStep?.contentDescription = getString(2131951670, 3, 4)

        binding?.summaryStep?.contentDescription = getString(2131951670, 4, 4)
    }

    /**
     * binding is dropped only after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    /**
     * Clearing the binding here as well means every binding-based helper does nothing from this
     * point on.
     */
    override fun clearToolbar() {
        super.clearToolbar()

        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers exist only if _checkoutViewModel was set before this point. A null model leaves
        // them unregistered.
        _checkoutViewModel?.let {
            observe(it.basketResource) { resource ->
                onDataResourceChanged(resource)
            }
            observe(it.paymentMethodsResponse) { nextBasket ->
                onPaymentMethodsUpdated(nextBasket)
            }

            observe(it.ecommerceEnabled) { isValid ->
                onValidityChanged(isValid)
            }
        }

        // The callback is enabled from the start and bound to this activity's lifecycle. It
        // therefore replaces the default back behaviour for as long as the activity is alive.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeKeyboard()

                    val controller = navigationController

                    val currentFragment = controller?.let { getCurrentBaseFragment(it) }
                    if (currentFragment != null) {
                        // perform customized back action first
                        if (currentFragment.onBackPressed()) {
                            return
                        }
                    }

                    // With no controller, or at the root, the activity finishes with its exit
                    // transition and the subclass is told through finishCheckout.
                    if (controller != null && !controller.isRootFragment) {
                        // perform default back navigation
                        popFragment()
                    } else {
                        ActivityCompat.finishAfterTransition(this@BaseCheckoutActivity)
                        finishCheckout()
                    }
                }
            }
        )
    }

    /**
     * Mirrors the back callback but asks the fragment through onUpPressed. It returns true on
     * every path, so up is always reported as handled.
     */
    override fun handleUpNavigation(): Boolean {
        closeKeyboard()

        val controller = navigationController
        val currentFragment = controller?.let { getCurrentBaseFragment(it) }
        if (currentFragment != null) {
            // perform customized up action first
            if (currentFragment.onUpPressed()) {
                return true
            }
        }

        // The conditions are reversed compared with the back callback, but the outcome is the
        // same: finish at the root or without a controller, pop otherwise.
        if (controller == null || controller.isRootFragment) {
            ActivityCompat.finishAfterTransition(this)
            finishCheckout()
        } else {
            // perform default up navigation
            popFragment()
        }
        return true
    }

    /**
     * Registered against basketResource in onCreate.
     */
    private fun onDataResourceChanged(resource: DataResource<*>?) {
    }

    /**
     * true moves accessibility focus to the toolbar's title text view, and false clears it. Within
     * this class it is called only from onFragmentTransaction, always with true.
     */
    private fun sendToolbarAccessibilityEvent(isScrolledStyle: Boolean) {
        var toolbarTitle: View? = null
        this.binding?.toolbar?.let { toolbar ->

            val children = toolbar.children

            // Takes the first child of type AppCompatTextView. If none is found, no accessibility event is sent.
            for (child in children) {
                if (child is AppCompatTextView) {
                    toolbarTitle = child
                    break
                }
            }
        }
        // toolbarTitle remains null when binding or the toolbar is gone, so in that case neither
        // branch sends anything.
        if (isScrolledStyle) {
            if (toolbarTitle != null) {
                toolbarTitle?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        } else {
            if (toolbarTitle != null) {
                toolbarTitle?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            }
        }
    }

    /**
     * The base handling runs first. Only then is the follow-up accessibility event scheduled.
     */
    override fun onFragmentTransaction(
        fragment: BaseNavigationFragment,
        transactionType: FragmentNavigationController.TransactionType
    ) {
        super.onFragmentTransaction(fragment, transactionType)

        when (transactionType) {
            // Only POP transactions schedule the event, 1600 ms later. It is posted to the
            // toolbar and runs on the main thread.
            FragmentNavigationController.TransactionType.POP -> binding?.toolbar?.postDelayed({
                sendToolbarAccessibilityEvent(true)
            }, 1600L)
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val uri = intent.data

        uri?.let {
            gsonInstance.toJson(it)
        }

        if (uri?.queryParameterNames?.contains("PaRes") == true) {
            if (uri.queryParameterNames?.contains("MD") == true) {
            }
        }
    }

    /**
     * Does nothing unless a controller, a current fragment and a binding are all present. The
     * container's parent is cast to ConstraintLayout, so any other parent type throws
     * ClassCastException. While loading, the container's top is aligned with the progress bar's
     * top, so the bar sits over the content; otherwise the container starts below the bar.
     */
    override fun onLoadingChanged() {
        this.navigationController?.let { navController ->
            getCurrentBaseFragment(navController)?.let { currentFragment ->
                this.binding?.let { binding ->
                    binding.tabContainer.let { fragmentContainer ->
                        val container = fragmentContainer.parent as ConstraintLayout
                        binding.progressBar.let { progressBar ->
                            // anchor the fragment container's top to the top or the bottom of the progress bar
                            if (currentFragment.isLoading()) {
                                // Cloning starts from the layout's current constraints. Clearing
                                // TOP then removes the previous anchor before the new one is
                                // connected, so only the container's top edge changes when applyTo
                                // runs.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(container)
                                constraintSet.clear(fragmentContainer.id, ConstraintSet.TOP)
                                constraintSet.connect(
                                    fragmentContainer.id,
                                    ConstraintSet.TOP,
                                    progressBar.id,
                                    ConstraintSet.TOP,
                                    0
                                )
                                constraintSet.applyTo(container)
                            } else {
                                // Same sequence as the loading branch; only the progress bar edge
                                // differs, BOTTOM instead of TOP.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(container)
                                constraintSet.clear(fragmentContainer.id, ConstraintSet.TOP)
                                constraintSet.connect(
                                    fragmentContainer.id,
                                    ConstraintSet.TOP,
                                    progressBar.id,
                                    ConstraintSet.BOTTOM,
                                    0
                                )
                                constraintSet.applyTo(container)
                            }
                        }
                    }
                }
            }
        }

    }

    companion object
}
