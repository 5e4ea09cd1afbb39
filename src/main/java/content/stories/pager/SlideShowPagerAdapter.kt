/*
 * Pager adapter for a list of slide-show footer images. setItems drops entries with a null or
 * blank source and notifies the pager. Every page is then recreated, because getItemPosition
 * reports POSITION_NONE. Each page inflates the shared image layout directly into the container
 * and loads its image with the mandator's brand code. The returned root view also serves as the
 * page key that isViewFromObject compares.
 */
package content.stories.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.locator2.RepositoryLocator
import app.ui.binding.DraweeLayoutBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.content.stories.ContentFooterImageSlideShow
import view.helpers.loadImage

class SlideShowPagerAdapter: PagerAdapter() {

    private var items: List<ContentFooterImageSlideShow.FooterSliderImage> = emptyList()
    fun setItems(value: List<ContentFooterImageSlideShow.FooterSliderImage>) {
        // Keep only images with a non-blank source
        items = value.filter { !it.source.isNullOrBlank() }
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    }

    override fun getCount(): Int {
        // Counts the filtered list, so three images with one blank source give two pages.
        return items.size
    }

    override fun getItemPosition(iten: Any): Int {
        // Recreate all pages when the data changes
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Binding
        val binding = DataBindingUtil.inflate<DraweeLayoutBinding>(
            LayoutInflater.from(container.context),
            R.layout.view_content_story_image_page_item,
            container,
            true
        )

        // Image
        val draweeView = binding.imageView
        // The position indexes the filtered list, not the list that was passed to setItems.
        draweeView.loadImage(
            ImageURIBuilder.fromString(items[position].source)?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
            this
        )

        return binding.root
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }
}
