/*
 * Builds each page of an endlessly scrolling teaser pager. A page shows one TeaserImageItem as an
 * image with headline and body text, overlaid by clickable hotspot markers. createView hands each
 * item to createTeaserView, which loads the image, sizes it from the item's width and height
 * parameters, and places a marker for every internal hotspot link through one ConstraintSet.
 * Marker taps forward the hotspot's first element link to onItemClick, which the host must set to
 * receive them.
 */
package content.stories.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.content.stories.HotspotImage
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.LinkType
import com.brisadex.repositories.repository.content.stories.TeaserImage
import de.renrifen.mad.core.extensions.children
import de.renrifen.mad.core.extensions.popOrNull
import de.renrifen.mad.core.view.viewpager.InfiniteViewPagerAdapter
import app.ui.binding.TeaserImageItemBinding
import com.brisadex.brisadex.R
import java.util.LinkedList
import view.helpers.loadImage
import app.locator2.RepositoryLocator

class TeaserImagePagerAdapter() : InfiniteViewPagerAdapter<TeaserImage.TeaserImageItem>(1) {

    var onItemClick: ((Link) -> Unit)? = null

    /**
     * teaserTitle returns null for every item, so pages never get a title.
     */
    override fun getViewTitle(item: TeaserImage.TeaserImageItem): CharSequence? = teaserTitle(item)

    override fun createView(parent: ViewGroup, item: TeaserImage.TeaserImageItem): View {
        return createTeaserView(parent, item)
    }

    /**
     * Does nothing when the hotspot has no elements or no listener is set.
     */
    private fun onHotspotClick(item: HotspotImage.Hotspot, view: View) {
        item.elements?.firstOrNull()?.let { onItemClick?.invoke(it) }
    }

    /**
     * Each marker gets a generated id because ConstraintSet addresses views only by id.
     */
    private fun createHotspotImageView(context: Context) = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            setImageResource(R.drawable.empty_hotspot)
        }

    fun teaserTitle(item: TeaserImage.TeaserImageItem): CharSequence? = null

    fun createTeaserView(container: ViewGroup, item: TeaserImage.TeaserImageItem): View {
        // Inflated with attach set to true, so the page is already inside the container when it is
        // returned.
        val viewBinding = DataBindingUtil.inflate<TeaserImageItemBinding>(LayoutInflater.from(container.context), R.layout.view_content_story_teaser_image_page_item, container, true)
        val simpleDraweeView = viewBinding.ivValleVanTeaserImageItem
        simpleDraweeView.loadImage(ImageURIBuilder.fromString(item.source)?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()), this)
        viewBinding.subtitleText.text = item.headlineHtml
        viewBinding.titleText.text = item.bodyHtml
        val teaserLayout = viewBinding.clValleVanTeaserImage
        // Every child other than the main image is taken out and kept in this queue, so existing
        // views are reused as markers before new ones are made. Views left over in the queue stay
        // removed.
        val hotspotImageViews = LinkedList(teaserLayout.children().filterNot { it == simpleDraweeView })
        for (hotspotImage in hotspotImageViews) {
            teaserLayout.removeView(hotspotImage)
        }
        val constraints = ConstraintSet()
        // The set starts as a copy of the current layout constraints, so only the ratio and the
        // marker positions change.
        constraints.clone(teaserLayout)

        // A missing or non-numeric parameter becomes 0. With wid 1600 and hei 900, the ratio
        // string is H,1600.0:900.0, because the parsed values are floats.
        val wid = item.parameters?.get("wid")?.toFloatOrNull() ?: 0
        val hei = item.parameters?.get("hei")?.toFloatOrNull() ?: 0
        constraints.setDimensionRatio(simpleDraweeView.id, "H,$wid:$hei")

        // Only links with a position and a class name that resolves to INTERNAL_HOTSPOT become
        // markers; those lacking x or y are skipped below.
        item.links.filter {
            it.position != null && LinkType.find(it.className) == LinkType.INTERNAL_HOTSPOT
        }.forEach { hotspot ->
            if (hotspot.position?.x != null && hotspot.position?.y != null) {
                val x = hotspot.position!!.x!!
                val y = hotspot.position!!.y!!
                val hotspotImageView = hotspotImageViews.popOrNull() ?: createHotspotImageView(container.context)
                // Hotspot coordinates are percentages of the image size
                constraints.centerHorizontally(hotspotImageView.id, simpleDraweeView.id, ConstraintSet.LEFT, 0, simpleDraweeView.id, ConstraintSet.RIGHT, 0, x / 100f)
                // The bias is the coordinate divided by 100. For example, x 25 and y 50 place the
                // marker's center a quarter of the way across and halfway down the image.
                constraints.centerVertically(hotspotImageView.id, simpleDraweeView.id, ConstraintSet.TOP, 0, simpleDraweeView.id, ConstraintSet.BOTTOM, 0, y / 100f)
                hotspotImageView.setOnClickListener { ivTest -> onHotspotClick(hotspot, ivTest) }
                teaserLayout.addView(hotspotImageView)
            }
        }
        // Applied after all markers are added, so the constraints can find their views by id.
        constraints.applyTo(teaserLayout)
        return viewBinding.root
    }
}
