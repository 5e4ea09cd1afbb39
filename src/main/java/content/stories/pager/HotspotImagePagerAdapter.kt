/*
 * Builds each page of an infinite image pager. A page inflates the image layout into the container
 * and loads the item's image through ImageURIBuilder with the current mandator's brand code. It
 * then overlays the item's links as tappable hotspots through StoryContentAdapter.bindHotspots.
 * The listener from setOnItemClick is passed when a page is created, so it must be set before
 * pages are built if they are to use it.
 */
package content.stories.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.locator2.RepositoryLocator
import app.ui.binding.DraweeLayoutBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.content.stories.HotspotImage
import de.renrifen.mad.core.view.viewpager.InfiniteViewPagerAdapter
import view.helpers.loadImage

class HotspotImagePagerAdapter(count: Int = 1) : InfiniteViewPagerAdapter<HotspotImage>(count) {

    private var clickListener: ((Link) -> Unit)? = null

    override fun createView(container: ViewGroup, item: HotspotImage): View {
        // Binding
        val binding = DataBindingUtil.inflate<DraweeLayoutBinding>(
            LayoutInflater.from(container.context),
            R.layout.view_content_story_image_page_item,
            container,
            true
        )

        // Image
        val draweeView = binding.imageView
        draweeView.loadImage(
            ImageURIBuilder.fromString(item.source)?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
            this
        )

        // Hotspots
        val hotspotWidth = item.parameters?.get("wid")?.toFloatOrNull() ?: 0f
        // Missing or non-numeric "wid" or "hei" values fall back to 0f, which gives the ratio
        // "H,0.0:0.0".
        val hotspotHeight = item.parameters?.get("hei")?.toFloatOrNull() ?: 0f
        // With wid=800 and hei=600 the ratio string is "H,800.0:600.0", because Kotlin prints
        // Float values with a decimal point.
        StoryContentAdapter.bindHotspots(item.links, binding.rootLayout, draweeView,"H,$hotspotWidth:$hotspotHeight", clickListener)

        return binding.root
    }

    fun setOnItemClick(l: ((Link) -> Unit)?) {
        clickListener = l
    }

    override fun getViewTitle(item: HotspotImage): CharSequence? = null
}
