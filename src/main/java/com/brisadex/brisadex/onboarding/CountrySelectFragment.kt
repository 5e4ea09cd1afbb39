/*
 * Shows the onboarding country screen. Its panels slide and fade into place once, after a delay,
 * and slide back out when the user confirms. The view model comes from the hosting activity. It
 * supplies the selected mandator, whose locale is used to inflate the layout, and the label shown
 * on the country select text. onViewCreated applies the hidden layout without animation, onStart
 * posts the delayed reveal, and confirming hides the panels again before pushing the brand screen.
 * The binding only exists between onCreateView and onDestroyView, so every step that touches it
 * first checks it for null.
 */
package com.brisadex.brisadex.onboarding

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Scene
import android.transition.TransitionManager
import android.transition.TransitionSet

import android.graphics.Point
import android.graphics.Rect
import android.hardware.SensorEventListener
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.analytics4.PageType
import app.android.util.unregisterShakeListener
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.ui.binding.FragmentOnboardingBinding
import app.util5.observeUntilFinished

import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator

import de.renrifen.mad.core.context.LocaleContextWrapper
import de.renrifen.mad.core.extensions.doOnLayout

import ui.mandator.MandatorViewModel

class CountrySelectFragment : BaseToolbarFragment() {

    private var binding: FragmentOnboardingBinding? = null
    /**
     * Set when the delayed reveal runs and never reset, so a view recreated later in this instance
     * is neither hidden again nor revealed again.
     */
    private var hasAnimated = false
    private var viewModel: MandatorViewModel? = null
    private var sensorListener: SensorEventListener? = null

    companion object {
        private const val CLASS_KEY = "javaClass"

        fun create(): CountrySelectFragment {
            return CountrySelectFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The provider is scoped to the activity, so this fragment shares the instance with
            // anything else that reads it from the same activity. Without an activity the model
            // stays null and every later use of it does nothing.
            viewModel = ViewModelProvider(it).get(MandatorViewModel::class.java)
        }
        // Observes with the fragment's lifecycle rather than the view's, so labels that arrive
        // while no view exists are dropped by the null check in updateTitle.
        viewModel?.countryLabels?.observe(this) { map -> updateTitle(map) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When a mandator is already known, layout resources resolve in its locale under the
        // condensed button theme. Otherwise the given inflater is used unchanged.
        val localizedInflater = viewModel?.mandatorState?.value?.let { mandator ->
            val context = LocaleContextWrapper.wrapLocale(requireContext(), mandator.locale)
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.ButtonCondensedPrimary))
        } ?: inflater

        binding = DataBindingUtil.inflate<FragmentOnboardingBinding>(
            localizedInflater,
            R.layout.fragment_onboarding,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.mandatorState
            ?.observeUntilFinished(this) {
                it?.let { checkCountryCode(it) }
            }

        binding?.btnCountryConfirm?.setOnClickListener {
            onCountryConfirmed(it)
        }

        binding?.tvCountrySelect?.setOnClickListener {
            openNextOnboardingStep(it)
        }

        // Shows the label already held, so the text is filled before the observer delivers
        // anything.
        binding?.tvCountrySelect?.text = viewModel?.countryLabels?.value

        binding?.root?.doOnLayout {
            onLayoutMeasured(view)
        }

        // First appearance of the screen: apply initial state without animation
        if (savedInstanceState == null && !hasAnimated) {
            // The hidden state pins the content panel to the bottom, unpins the footer and hides
            // the overlay. The reveal animates out of this state.
            applyVisibility(show = false, animated = false)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!hasAnimated) {
            // Waits one medium animation duration on the main thread's looper, because Handler()
            // binds to the calling thread.
            Handler().postDelayed({ showAfterDelay() }, resources.getInteger(R.integer.animation_duration_medium).toLong())
        }
    }

    private fun showAfterDelay() {
        hasAnimated = true
        applyVisibility(show = true, animated = true)
    }

    private fun applyVisibility(show: Boolean, animated: Boolean) {
        // Returns quietly for delayed calls that land after onDestroyView.
        val b = binding ?: return

        if (animated) {
            val duration = resources.getInteger(R.integer.animation_duration_medium).toLong()
            val interpolator: BaseInterpolator = if (show) DecelerateInterpolator() else AccelerateInterpolator()
            // Fade mode 1 fades in, 2 fades out
            val transition = TransitionSet()
                .addTransition(Fade(if (show) 1 else 2))
                .addTransition(ChangeBounds())
                .setInterpolator(interpolator)
                .setDuration(duration)
            // The transition starts before the constraints change, so it records the current
            // bounds and animates toward those set by applyTo below.
            TransitionManager.go(Scene(b.container), transition)
        }

        val cs = ConstraintSet()
        // Copies the container's present constraints, so only the connections changed below
        // differ.
        cs.clone(b.container)
        if (show) {
            // Chain the headline below the content panel
            cs.connect(b.tvHeadlines.id, ConstraintSet.TOP, b.contentPanel.id, ConstraintSet.BOTTOM)
            cs.connect(b.contentPanel.id, ConstraintSet.BOTTOM, b.tvHeadlines.id, ConstraintSet.TOP)
            // Pin the footer to the parent bottom
            cs.connect(b.footerPanel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            
        } else {
            // Pin the content panel to the parent bottom and place the headline below the guideline
            cs.connect(b.contentPanel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            cs.connect(b.tvHeadlines.id, ConstraintSet.TOP, b.guideline.id, ConstraintSet.BOTTOM)
            // Release the footer's bottom constraint
            cs.clear(b.footerPanel.id, ConstraintSet.BOTTOM)
            
        }
        cs.setVisibility(b.overlayView.id, if (show) View.VISIBLE else View.INVISIBLE)
        cs.applyTo(b.container)
    }

    private fun checkCountryCode(mandator: Mandator) {
        val countryCode = mandator.country.lowercase()
    }


    private fun updateTitle(it: String){
        binding?.tvCountrySelect?.text = it
    }

    private fun onCountryConfirmed(view: View) {
        // A recreated view brings a fresh, enabled button.
        view.isEnabled = false
        // Passes the current mandator to the injected service, even when it is null, before the
        // panels start hiding.
        getInjectedService().initRepoForOnboarding(viewModel?.mandatorState?.value)
        applyVisibility(show = false, animated = true)
        // Navigates once the hide animation should be done: for a 300 ms duration, the push
        // happens 500 ms after the tap. The check skips navigation if the fragment was detached or
        // its view destroyed in the meantime.
        Handler().postDelayed({
            if (isAdded && binding != null) {
                openNextScreen()
            }
        }, resources.getInteger(R.integer.animation_duration_medium) + 200L)
    }

    private fun openNextScreen() {
        // Confirming leads to brand selection, while tapping the select text (below) goes to
        // location selection instead.
        pushFragment(BrandSelectFragment.newInstance())
    }

    private fun openNextOnboardingStep(view: View) {
        val nextOnboardingStepFragment = LocationSelectorFragment.newInstance()
        navigationProvider.pushFragment(nextOnboardingStepFragment)
    }

    private fun onLayoutMeasured(view: View) {
        // Runs after the root's first layout, and returns if the view is already gone.
        if (binding == null) {
            return
        }
        // Code to be executed after layout is measured
        val windowManager = getBaseActivity().windowManager
        val display = windowManager?.defaultDisplay
        if (display != null) {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val size = Point()
            display.getRealSize(size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view and makes every null check elsewhere
        // see that it is gone.
        binding = null
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters only when a listener is set and the fragment still has a context.
        sensorListener?.let { listener ->
            context?.also {
                unregisterShakeListener(it, listener)
            }
        }
    }

    override fun getScreenModel(): PageType {
        return PageType.ONBOARDING
    }

    override fun getScreenName(): String {
        // Reads the mandator from the settings repository, not the view model, so a country "DE"
        // gives "/de/onboarding/countrySelect".
        val country = RepositoryLocator.settingsRepository.getMandator().country.lowercase()
        return "/$country/onboarding/countrySelect"
    }


    override fun getScreenId(): String {
        // Unlike the screen name, the id carries no country and stays the same for every mandator.
        return "onboarding/countrySelect"
    }
}
