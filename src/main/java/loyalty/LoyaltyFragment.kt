/*
 * Shows the loyalty rewards screen as a ViewPager2 whose tab labels a TabLayoutMediator fills in
 * from LoyaltyPagerAdapter.Tab. onCreate watches the view model's data and, on the first update
 * that reports errors, shows an "unavailable" dialog whose button pops this fragment. The binding,
 * adapter, pager and mediator are built in onCreateView and released in onDestroyView, so they are
 * null outside the view's lifetime. Back presses step one page left before falling back to the
 * base behavior.
 */
package loyalty

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.TabPagerBinding3
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.adapter.LoyaltyPagerAdapter
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.settings.Brand
import java.util.Locale

class LoyaltyFragment : BaseToolbarFragment()
     {
  private val viewModel: LoyaltyViewModel by viewModels()
  private var binding: TabPagerBinding3? = null
  private var pagerAdapter: LoyaltyPagerAdapter? = null
  private var tabLayoutMediator: TabLayoutMediator? = null
  private var viewPager: ViewPager2? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(getString(R.string.my_rewards_title))
    // The fragment itself is the lifecycle owner, so this observer lives from onCreate to
    // onDestroy rather than per view. Null values are skipped and leave it registered. It removes
    // itself on the first errored value, so the dialog appears only once.
    viewModel.viewData.observe(this, object : Observer<LoyaltyViewData?> {
      override fun onChanged(viewData: LoyaltyViewData?) {
        viewData ?: return
        if (viewData.hasErrors()) {
          viewModel.viewData.removeObserver(this)
          showConfirmDialog()
        }
      }
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_loyalty, container, false)
    pagerAdapter = LoyaltyPagerAdapter(this)
    setupViewPager()

    return binding?.root
  }

  override fun onDestroyView() {
    // Detaching the mediator and clearing the pager's adapter before dropping the references keeps
    // the destroyed view from holding the adapter, which was built with this fragment.
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    viewPager?.adapter = null
    viewPager = null
    pagerAdapter = null
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs on each view creation, so a view rebuilt from the back stack logs the screen view
    // again.
    AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
  }
  private fun setupViewPager() {
    binding?.let { binding ->
      viewPager = binding.viewPager.apply {
        adapter = pagerAdapter
      }
      // The mediator calls configureTab once per adapter position. attach throws if the pager has
      // no adapter yet, which is why the adapter is set first.
      tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
          configureTab(tab, position)
        }.also {
          it.attach()
        }
    }
  }

  private fun configureTab(tab: TabLayout.Tab, position: Int) {
    // Picks the Tab entry whose position matches. first throws NoSuchElementException if no entry
    // has that position.
    with(LoyaltyPagerAdapter.Tab.values().first { it.position == position }) {

      // Read once, when the tab is configured. If the view data has not arrived yet, null is
      // passed to title.
      val activePromotion =
          viewModel.viewData.value?.lamContentRes?.data?.activePromotion
      tab.text = title(requireContext(), activePromotion)
    }
  }

  private fun showConfirmDialog() {
    ErrorDialogs.showDialogWithButton(
        context = requireContext(),
        title = getString(R.string.loyalty_program_unavailable_title),
        message = getString(R.string.loyalty_program_unavailable_message),
        buttonText = getString(R.string.loyalty_program_unavailable_button),
        onClickListener = { dialog, which ->
          onDialogConfirmed(dialog, which)
        }
    )
  }

  private fun onDialogConfirmed(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    popFragment()
  }

  fun selectTab(tab: LoyaltyPagerAdapter.Tab) {
    // This waits until the lifecycle reaches at least STARTED, so an early call runs later instead
    // of being lost.
    lifecycleScope.launchWhenStarted {
      // The page changes only when the pager is not already there. It moves first with the default
      // smooth scroll, then again through the binding without animation.
      if (viewPager?.currentItem != tab.position) {
        viewPager?.setCurrentItem(tab.position)
        binding?.let {
          it.viewPager?.setCurrentItem(tab.position, false)
        }
      }
    }
  }

  override fun onBackPressed(): Boolean {
    val pager = binding?.viewPager
    // On any page after the first, back moves one page left and is consumed. On page 0, or with no
    // view, the base class decides.
    if (pager != null && pager.currentItem > 0) {
      pager.setCurrentItem(pager.currentItem - 1)

      return true
    }

    return super.onBackPressed()
  }

  override fun getScreenModel(): PageType {
    return PageType.MY_ACCOUNT
  }

  override fun getScreenName(): String {
    // For a country of "DE" this gives "/de/MyAccount/myRewards".
    return with(Locale.ROOT) {
      "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/MyAccount/myRewards"
    }
  }

  override fun getScreenId(): String {
    return "MyAccount/myRewards"
  }

  companion object {
    /**
     * With the default null, the new fragment gets no arguments bundle.
     */
    fun newInstance(arguments: Bundle? = null): LoyaltyFragment {
      return LoyaltyFragment().also { it.arguments = arguments }
    }
  }
}
