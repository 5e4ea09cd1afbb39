package config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.AccountMenuBinding
import app.ui.binding.AppInfoBinding
import app.ui.binding.CustomerCardBinding
import app.ui.binding.HelpMenuBinding
import app.ui.binding.ImageContainerBinding
import app.ui.binding.LoginButtonsBinding
import app.ui.binding.TextButtonViewBinding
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

    /**
     * Each view type number selects one layout and one holder. Any number not listed here throws,
     * so a new item type needs its own branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val recyclerViewViewHolder = when (viewType) {
            0 -> {
                // The parent is passed for layout params with attachToRoot false, because the
                // RecyclerView attaches the view itself.
                val binding = DataBindingUtil.inflate<ImageContainerBinding>(layoutInflater, R.layout.loyalty_header, parent, false)
                ProfileHeaderViewHolder(binding)
            }

            1 -> {
                // Holder and layout names do not match one to one. Type 1 pairs
                // AccountMenuViewHolder with loyalty_employee, and type 5 pairs
                // CustomerCardViewHolder with profile_header.
                val binding = DataBindingUtil.inflate<AccountMenuBinding>(layoutInflater, R.layout.loyalty_employee, parent, false)
                AccountMenuViewHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<LoginButtonsBinding>(layoutInflater, R.layout.loyalty_buttons, parent, false)
                LoginButtonsViewHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<HelpMenuBinding>(layoutInflater, R.layout.loyalty_footer, parent, false)
                HelpMenuViewHolder(binding)
            }

            4 -> {
                val binding = DataBindingUtil.inflate<AppInfoBinding>(layoutInflater, R.layout.loyalty_info, parent, false)
                AppInfoViewHolder(binding)
            }

            5 -> {
                @Suppress("RemoveExplicitTypeArguments")
                val binding = DataBindingUtil.inflate<CustomerCardBinding>(layoutInflater, R.layout.profile_header, parent, false)
                CustomerCardViewHolder(binding)
            }

            6 -> {
                val binding = DataBindingUtil.inflate<TextButtonViewBinding>(layoutInflater, R.layout.views_text_button, parent, false)
                TextButtonViewHolder(binding)
            }

            else -> throw IllegalStateException("Unknown view type")
        }
        return recyclerViewViewHolder
    }
}
