/*
 * Feeds the loyalty view pager one page per Tab constant, creating each page's fragment from that
 * constant's factory when the pager asks for it, while the constant also supplies the page title.
 */
package com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.adapter

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.loyalty.status.MyStatusFragment
import com.brisadex.brisadex.R
import app.main.BaseToolbarFragment
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion
import voucher.VoucherFragment

class LoyaltyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Picks the tab whose position matches; first throws if none does, which cannot occur while
     * the positions are 0 and 1 and getItemCount is 2.
     */
    override fun createFragment(position: Int): Fragment =
        Tab.values().first { it.position == position }.instance()

    override fun getItemCount(): Int =
        Tab.values().size

    @Keep
    enum class Tab(val position: Int, val title: (Context, LamActivePromotion?) -> String, val instance: () -> BaseToolbarFragment) {
        /**
         * Titles prefer the promotion's text and fall back to the string resource when the
         * promotion or that field is null.
         */
        Campaign(0, title = { context, promotion -> promotion?.myStatus ?: context.getString(R.string.loyalty2_view_pager_tab_my_status) }, instance = { MyStatusFragment.newInstance() }),
        Voucher(1, title = { context, promotion -> promotion?.vouchers ?: context.getString(R.string.loyalty2_view_pager_tab_vouchers) }, instance = { VoucherFragment.create() })
    }
}
