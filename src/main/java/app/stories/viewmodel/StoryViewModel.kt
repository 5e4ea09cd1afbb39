/*
 * Turns a story id into the rows of a recycler view. Each value set on storyIdInput starts
 * observing that story's stream in the repository. Every emission is mapped, element by element,
 * into adapter view models, and its loading, error or success status is carried over. Each row
 * gets a private handler that passes taps on to linkClickListener or urlClickListener, both set by
 * the host.
 */
package app.stories.viewmodel

import app.errors.toApiError
import app.errors.toResourceError
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brisadex.repositories.repository.content.stories.ChapterTitle
import com.brisadex.repositories.repository.content.stories.ContentFooterCrosssale
import com.brisadex.repositories.repository.content.stories.ContentFooterImageSlideShow
import com.brisadex.repositories.repository.content.stories.ContentHeaderImage
import com.brisadex.repositories.repository.content.stories.ContentHeaderVideo
import com.brisadex.repositories.repository.content.stories.ContentImage
import com.brisadex.repositories.repository.content.stories.ValleVan
import com.brisadex.repositories.repository.content.stories.ValleVanItemType
import com.brisadex.repositories.repository.content.stories.ContentVideo
import com.brisadex.repositories.repository.content.stories.HubEditorialTeaser
import com.brisadex.repositories.repository.content.stories.HubQuote
import com.brisadex.repositories.repository.content.stories.HubRelated
import com.brisadex.repositories.repository.content.stories.HubTextSection
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.TeaserImage
import content.stories.pager.StoryContentAdapter.ChapterTitleViewModel
import content.stories.pager.StoryContentAdapter.ContentImageViewModel
import content.stories.pager.StoryContentAdapter.ContentVideoViewModel
import content.stories.pager.StoryContentAdapter.FooterCrosssaleViewModel
import content.stories.pager.StoryContentAdapter.FooterSlideshowViewModel
import content.stories.pager.StoryContentAdapter.HeaderImageViewModel
import content.stories.pager.StoryContentAdapter.HeaderVideoViewModel
import content.stories.pager.StoryContentAdapter.HeadlineViewModel
import content.stories.pager.StoryContentAdapter.HubEditorialViewModel
import content.stories.pager.StoryContentAdapter.HubQuoteViewModel
import content.stories.pager.StoryContentAdapter.HubRelatedViewModel
import content.stories.pager.StoryContentAdapter.HubTextSectionViewModel
import content.stories.pager.StoryContentAdapter.SublineViewModel
import content.stories.pager.StoryContentAdapter.TeaserImageViewModel
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class StoryViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each new id switches the observed stream to that story. A null value would throw at the !!
     * in loadStory.
     */
    val storyIdInput = MutableLiveData<String>()
    /**
     * Built from loadStory's switchMap, so it emits nothing until storyIdInput has received a
     * first value.
     */
    val storyResource = resettable { loadStory() }
    /**
     * The whole row list is rebuilt on every emission of storyResource, not patched.
     */
    val items: LiveData<DataResource<List<RecyclerViewViewModel>>> =
        storyResource.map { mapStoryResource(it) }

    /**
     * Every link handler below passes the tapped Link with an empty string as the second argument.
     * While the listener is null, taps do nothing.
     */
    var linkClickListener: ((Link, String?) -> Unit)? = null
    /**
     * The handlers read the listener at tap time, not at mapping time, so a listener set or
     * replaced after the rows were built still receives later taps.
     */
    private fun onChapterTitleLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onCrosssaleLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onSlideShowLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onHeaderImageLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onContentImageLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    /**
     * Only the headline and subline rows use this listener, and they pass a plain URL string
     * instead of a Link.
     */
    var urlClickListener: ((String) -> Unit)? = null
    private fun onHeadlineUrlClicked(url: String) {
        urlClickListener?.invoke(url)
    }

    private fun onSublineUrlClicked(url: String) {
        urlClickListener?.invoke(url)
    }

    private fun onEditorialTeaserLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onQuoteLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onRelatedLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onTextSectionLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    private fun onTeaserImageLinkClicked(link: Link) {
        linkClickListener?.invoke(link, "")
    }

    val events = MutableLiveData<Any>()

    /**
     * switchMap stops observing the previous story's LiveData when a new id arrives. Emissions
     * from an old id therefore never reach items after the switch.
     */
    private fun loadStory() = storyIdInput.switchMap { storyId -> fetchStory(storyId!!) }
    /**
     * The cast gives the stream the ValleVan payload type that mapStoryResource expects.
     */
    private fun fetchStory(storyId: String) =
        RepositoryLocator.getStreamDao().observeInstagramStream(storyId) as LiveData<DataResource<ValleVan>>

    /**
     * If data, elements or content is null, the row list is null and only the status is passed on.
     * Entries with a null element or an unlisted itemType are dropped, and the rest keep their
     * order. For example, the sequence HEADER_IMAGE, an entry with a null element, an unknown type
     * and TEXT_HEADLINE gives two rows: a header image row, then a headline row.
     */
    private fun mapStoryResource(resource: DataResource<ValleVan>): DataResource<List<RecyclerViewViewModel>> {
        val viewModels = resource.data?.elements?.content?.mapNotNull {
            val element = it.element ?: return@mapNotNull null
            when (it.itemType) {
                // Each branch casts the element to the class that matches its itemType. An element
                // whose class does not match its itemType throws ClassCastException and fails the
                // whole mapping. The cross-sale row also gets the product repository and the
                // customer repository's login state, both looked up each time this row is built.
                ValleVanItemType.FOOTER_CROSSSALE -> FooterCrosssaleViewModel(
                    RepositoryLocator.getProductRepository(),
                    element as ContentFooterCrosssale,
                    RepositoryLocator
                        .getCustomerRepository().isLoggedIn,
                    ::onCrosssaleLinkClicked
                )
                ValleVanItemType.FOOTER_SLIDESHOW -> FooterSlideshowViewModel(
                    element as ContentFooterImageSlideShow,
                    ::onSlideShowLinkClicked
                )
                ValleVanItemType.HEADER_IMAGE -> HeaderImageViewModel(
                    element as ContentHeaderImage,
                    ::onHeaderImageLinkClicked
                )
                // Video rows get no click handler, so they never reach either listener.
                ValleVanItemType.HEADER_VIDEO -> HeaderVideoViewModel(element as ContentHeaderVideo)
                ValleVanItemType.CONTENT_VIDEO -> ContentVideoViewModel(element as ContentVideo)
                ValleVanItemType.CONTENT_IMAGE -> ContentImageViewModel(
                    element as ContentImage,
                    ::onContentImageLinkClicked
                )
                // Headline and subline take the element without a cast and report taps through
                // urlClickListener.
                ValleVanItemType.TEXT_HEADLINE -> HeadlineViewModel(element, ::onHeadlineUrlClicked)
                ValleVanItemType.TEXT_SUBLINE -> SublineViewModel(element, ::onSublineUrlClicked)
                ValleVanItemType.HUB_EDITORIAL_TEASER -> HubEditorialViewModel(
                    element as HubEditorialTeaser,
                    ::onEditorialTeaserLinkClicked
                )
                ValleVanItemType.HUB_QUOTE -> HubQuoteViewModel(
                    element as HubQuote,
                    ::onQuoteLinkClicked
                )
                ValleVanItemType.HUB_RELATED -> HubRelatedViewModel(
                    element as HubRelated,
                    ::onRelatedLinkClicked
                )
                ValleVanItemType.HUB_TEXT_SECTION -> HubTextSectionViewModel(
                    element as HubTextSection,
                    ::onTextSectionLinkClicked
                )
                ValleVanItemType.TEASER_IMAGE -> TeaserImageViewModel(
                    element as TeaserImage,
                    ::onTeaserImageLinkClicked
                )
                ValleVanItemType.CHAPTER_TITLE -> ChapterTitleViewModel(
                    element as ChapterTitle,
                    ::onChapterTitleLinkClicked,
                )
                else -> null // just filter unknown elements
            }
        }
        // The when covers every Status value. Loading and success wrap the mapped rows directly.
        // An error is turned into an API error and still carries whatever rows were mapped, so
        // rows from cached data can stay on screen alongside the error.
        return when (resource.status) {
            Status.LOADING -> DataResource.loading(viewModels)
            Status.ERROR -> DataResource.toResourceError(resource.toApiError(), viewModels)
            Status.SUCCESS -> DataResource.success(viewModels)
        }
    }
}
