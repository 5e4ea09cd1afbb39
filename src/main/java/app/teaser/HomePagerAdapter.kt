/*
 * Supplies a pager with one home slot fragment per entry in pages. The entries are never read:
 * each fragment is built from the same lowercase home key and the brand id currently held by the
 * settings repository. Replacing pages notifies the pager, and POSITION_NONE makes it rebuild
 * every fragment on each change.
 */
package app.teaser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.locator2.RepositoryLocator
import home.HomeSlotFragment

class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    var pages: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment {
        return HomeSlotFragment.newInstance("HOME".lowercase(), RepositoryLocator.getSettingsRepository().getBrand().id)
    }

    override fun getCount(): Int = pages.size

    override fun getItemPosition(`object`: Any): Int {
        // Disable smartness here - ignore object validity, always return POSITION_NONE
        return PagerAdapter.POSITION_NONE
    }

}
