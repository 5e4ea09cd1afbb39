/*
 * Lets the user pick a brand during onboarding with three buttons, one per Brand value, each
 * colored from the brand. When the shared mandator state already holds a value, the layout is
 * inflated through a context wrapped to that mandator's locale and the BossOnboardingTheme style.
 * A click stores the brand in the settings repository, tracks it, and has the hosting
 * OnboardingActivity run showCmpAfterDelay. Screen names for analytics are built from the stored
 * mandator's country.
 */
package com.brisadex.brisadex.onboarding

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentOnboardingBrandSelectionBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.context.LocaleContextWrapper
import java.util.Locale
import ui.mandator.MandatorViewModel

class BrandSelectFragment : BaseToolbarFragment() {
    companion object {
        private const val TAG = "javaClass"

        fun newInstance(): BrandSelectFragment {
            return BrandSelectFragment()
        }

        /**
         * Casts the host to OnboardingActivity, so the fragment only works inside that activity;
         * any other host throws ClassCastException on click.
         */
        private fun onBrandClicked(brand: Brand, fragment: BrandSelectFragment, view: View) {
            RepositoryLocator.settingsRepository.setBrand(brand)
            AnalyticsTracker.OnboardingEvents.trackBrandSelected(brand)

            fragment.updateVisibility(show = false)

            (fragment.requireActivity() as OnboardingActivity).showCmpAfterDelay()

        }
    }

    private var binding: FragmentOnboardingBrandSelectionBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the activity and the
     * other onboarding fragments use.
     */
    private var viewModel: MandatorViewModel? = null

    private fun updateVisibility(show: Boolean, animated: Boolean = true) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = activity?.let {
            ViewModelProvider(it).get(MandatorViewModel::class.java)
        }
    }

    /**
     * onCreate must have run first for viewModel to be set; with no mandator value yet, the plain
     * inflater and its default locale are used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var theInflater = inflater
        val mandator =  viewModel?.mandatorState?.value
        mandator?.let {
            val contextLocale = LocaleContextWrapper.wrapLocale(requireContext(), mandator.locale)
            val inflaterContext = ContextThemeWrapper(contextLocale, R.style.BossOnboardingTheme)
            theInflater = inflater.cloneInContext(inflaterContext)
        }

        binding = DataBindingUtil.inflate(theInflater, R.layout.fragment_onboarding_brand_selection, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
        for (brand in Brand.values()) {
            // The when is an exhaustive expression over the enum, so a new Brand value fails to
            // compile until it gets a button here.
            val brandButton = when(brand) {
                Brand.HUGO -> binding?.hugoButton
                Brand.BOSS -> binding?.bossButton
                Brand.ALL_BRANDS -> binding?.allBrandsButton
            }
            brandButton?.setBackgroundColor(Brand.getColor(brand.brandColor, requireContext()))
            brandButton?.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)))
            // Brands with a logo keep the layout's own content; only those without one get their
            // title as white text.
            if(brand.logo == null){
                brandButton?.setText(brand.title)
                brandButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            brandButton?.setOnClickListener { v -> onBrandClicked(brand, this, v) }
        }
    }

    override fun getScreenModel(): PageType {
        return PageType.ONBOARDING
    }

    /**
     * Locale.ROOT keeps lowercasing independent of device language; a country of "DE" gives
     * "/de/onboarding/brandSelect".
     */
    override fun getScreenName(): String {
        val country: String = RepositoryLocator.settingsRepository.getMandator().country
            .lowercase(Locale.ROOT)
        return "/$country/onboarding/brandSelect"
    }

    override fun getScreenId(): String {
        return "onboarding/brandSelect"
    }
}
