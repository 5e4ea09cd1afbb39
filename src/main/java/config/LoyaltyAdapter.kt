/*
 * Turns an integer view type into a data-binding layout and the view holder that wraps it. The one
 * override inflates the layout against the parent, hands the binding to the holder's constructor
 * and returns the holder to the RecyclerView. Types 0 through 6 each map to exactly one layout and
 * one holder class, and any other number throws IllegalStateException. The adapter keeps no state
 * of its own, so the mapping is the same on every call.
 */
package config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.AccountMenuBinding
import app.ui.binding.AppInfoBinding
import app.ui.binding.CustomerCardBinding
import app.ui.binding.AccountBaseBinding
import app.ui.binding.ImageContainerBinding
import app.ui.binding.LoginButtonsBinding
import app.ui.binding.IncludeButtonSingle
import com.brisadex.brisadex.R
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import login.ui.AccountMenuViewHolder
import login.ui.AppInfoViewHolder
import login.ui.CustomerCardViewHolder
import login.ui.HelpMenuViewHolder
import login.ui.LoginButtonsViewHolder
import login.ui.ProfileHeaderViewHolder
import login.ui.TextButtonViewHolder

class LoyaltyAdapter : RecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        // The inflater is taken from the parent's context, so the inflated views pick up the theme
        // of the RecyclerView that hosts them.
        val layoutInflater = LayoutInflater.from(parent.context)
        // The when block is exhaustive through its else branch, so an unexpected type fails at
        // creation time instead of producing a null or mismatched holder.
        val recyclerViewViewHolder = when (viewType) {
            0 -> {
                // Passing parent with attachToParent false lets the root's layout params be
                // resolved against the RecyclerView, which attaches the view itself later.
                val binding = DataBindingUtil.inflate<ImageContainerBinding>(layoutInflater, R.layout.view_my_hugo_boss_header_item, parent, false)
                ProfileHeaderViewHolder(binding)
            }

            1 -> {
                // Holder and layout names do not match one to one. Type 1 pairs
                // AccountMenuViewHolder with view_my_hugo_boss_my_data_item, and type 5 pairs
                // CustomerCardViewHolder with view_my_hugo_boss_header_logged_in_item.
                val binding = DataBindingUtil.inflate<AccountMenuBinding>(layoutInflater, R.layout.view_my_hugo_boss_my_data_item, parent, false)
                AccountMenuViewHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<LoginButtonsBinding>(layoutInflater, R.layout.view_my_hugo_boss_login_item, parent, false)
                LoginButtonsViewHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<AccountBaseBinding>(layoutInflater, R.layout.view_my_hugo_boss_services_item, parent, false)
                HelpMenuViewHolder(binding)
            }

            4 -> {
                val binding = DataBindingUtil.inflate<AppInfoBinding>(layoutInflater, R.layout.view_my_hugo_boss_info_legal, parent, false)
                AppInfoViewHolder(binding)
            }

            5 -> {
                // The suppression covers only the inspection on this one call's explicit type
                // argument and does not change behaviour.
                @Suppress("RemoveExplicitTypeArguments")
                val binding = DataBindingUtil.inflate<CustomerCardBinding>(layoutInflater, R.layout.view_my_hugo_boss_header_logged_in_item, parent, false)
                CustomerCardViewHolder(binding)
            }

            6 -> {
                val binding = DataBindingUtil.inflate<IncludeButtonSingle>(layoutInflater, R.layout.views_text_button, parent, false)
                TextButtonViewHolder(binding)
            }

            else -> throw IllegalStateException("Unknown view type")
        }
        return recyclerViewViewHolder
    }
}
