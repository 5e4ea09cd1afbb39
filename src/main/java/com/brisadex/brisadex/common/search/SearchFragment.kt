package com.brisadex.brisadex.common.search

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brisadex.brisadex.R

/**
 * The product search field of the shop toolbar: on back and up, screens close an open search
 * field first.
 */
object SearchFragment {

    /** Collapses the expanded search field of the activity's shop toolbar; true when one was open. */
    fun closeSearch(fragment: Fragment): Boolean {
        val menu = fragment.activity?.findViewById<Toolbar>(R.id.shopToolBar)?.menu ?: return false
        for (index in 0 until menu.size()) {
            val item: MenuItem = menu.getItem(index)
            if (item.isActionViewExpanded) {
                return item.collapseActionView()
            }
        }
        return false
    }
}
