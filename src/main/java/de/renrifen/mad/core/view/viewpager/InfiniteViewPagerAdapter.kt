/*
 * Makes a ViewPager appear endless by repeating its items LOOPS times, with itemsPerPage pages
 * visible at once. Subclasses supply the views, titles and optional tags. The wrapped PagerAdapter
 * maps each pager position back to an item through getRealPosition. It also tags each view with
 * the item tag and the position, so that getItemPosition can find the view again after the items
 * change. Assigning items notifies the adapter, which makes the pager refresh its pages.
 */
package de.renrifen.mad.core.view.viewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class InfiniteViewPagerAdapter<T : Any>(val itemsPerPage: Int) {


    companion object {
        const val LOOPS = 20
    }

    /**
     * The setter notifies the adapter, so a new list should be assigned as a whole; changes made
     * inside the old list are not reported.
     */
    var items: List<T> = listOf()
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    val adapter: PagerAdapter = object : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence? = getViewTitle(items[getRealPosition(position)])

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun getCount(): Int {
            val count = items.size

            // Only when there are more items than can fit on one page, we
            // generate duplicate pages and tell it to be infinite. Else the content
            // will just be left aligned.

            return if (count <= itemsPerPage){
                count
            }else{
               // For example, 4 items with 3 per page report 80 pages.
               count * LOOPS
            }
        }

        // Each page takes 1/itemsPerPage of the pager width, so itemsPerPage pages fill one
        // screen.
        override fun getPageWidth(position: Int): Float = 1f / itemsPerPage

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[getRealPosition(position)]
            val layout = createView(container, item)
            // The tag joins the item tag and the pager position, for example "a:42".
            // getItemPosition matches against this exact form.
            layout.tag = "${getItemTag(item)}:$position"
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if(`object` is View) {
                container.removeView(`object`)
            }
        }

        // Checks every looped position of every item for a tag equal to the view's tag. A match
        // keeps the view at that position. Any other view returns POSITION_NONE, so the pager
        // destroys and rebuilds it.
        override fun getItemPosition(`object`: Any): Int {
            val tag =  (`object` as? View)?.tag as? String

            if(tag != null) {
                items.forEachIndexed { index, item ->
                    val loopedChildPosition = (0 until LOOPS)
                        .map { it * items.size + index }

                    loopedChildPosition.forEach { childIndex ->
                        if(tag == "${getItemTag(item)}:${childIndex}"){
                            return  childIndex
                        }
                    }
                }
            }

            return POSITION_NONE
        }
    }

    abstract fun getViewTitle(item: T): CharSequence?

    open fun getItemTag(item: T): String? = null

    abstract fun createView(container: ViewGroup, item: T): View

    /**
     * Maps a looped position to an item index; for example, 7 with 3 items gives 1. items must not
     * be empty.
     */
    fun getRealPosition(position: Int) = position % items.size

    /**
     * Chooses a position in the middle loop so the user can scroll far in both directions. For
     * example, 5 items and position 2 give 5 * 20 / 2 + 2 = 52, which maps back to item 2.
     */
    fun getCenterPosition(position: Int = 0) = items.size * LOOPS / 2 + position % items.size
}
