package ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import com.brisadex.repositories.repository.settings.Brand
import com.google.android.material.navigation.NavigationBarView

/**
 * Styles the tabs of MainActivity's bottom navigation for a brand. The container is the navigation
 * view's item container (its first child).
 */
class ThemeColorResolver(private val context: Context) {

    /**
     * Selected tab labels take the brand's text colour, the others its off colour.
     */
    fun applyTo(container: ViewGroup, brand: Brand) {
        val navigationView = container.parent as? NavigationBarView ?: return
        navigationView.itemTextColor = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(Brand.getColor(brand.textColor, context), Brand.getColor(brand.offColor, context))
        )
    }

    /**
     * Shows value as a count badge on the tab at tabIndex in the brand's colour; 0 removes the badge.
     */
    fun applyBadge(container: ViewGroup, tabIndex: Int, value: Int, brand: Brand) {
        val navigationView = container.parent as? NavigationBarView ?: return
        if (tabIndex >= navigationView.menu.size()) return
        val itemId = navigationView.menu.getItem(tabIndex).itemId
        if (value > 0) {
            navigationView.getOrCreateBadge(itemId).apply {
                number = value
                backgroundColor = Brand.getColor(brand.brandColor, context)
                badgeTextColor = Brand.getColor(brand.backgroundColor, context)
            }
        } else {
            navigationView.removeBadge(itemId)
        }
    }
}
