/*
 * Turns a product id into an observed Instagram stream, then derives two outputs from it: a link
 * URI and a list of story item models wrapped in the stream's resource status. Setting idInput
 * starts the fetch through switchMap, and both linkUri and items map the resulting streamResource.
 * Clicks on video and image items forward the product id to one listener that is set from outside.
 */
package app.instagram2

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.errors.toApiError
import app.errors.toResourceError
import app.instagram.InstastoryAdapter
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.content.instagram.InstagramStream
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource

class InstagramStoriesViewModel(application: Application) : BaseViewModel(application) {

    val idInput = MutableLiveData<String?>()

    val streamResource = resettable { idInput.switchMap { fetchStream(it) } }

    /**
     * idInput must not receive null once observed, because the !! throws before the repository is
     * called.
     */
    private fun fetchStream(productId: String?) =
        RepositoryLocator.getStreamDao().observeStory(productId!!) as LiveData<DataResource<InstagramStream>>

    val linkUri = streamResource.map { resource ->
        resource?.data?.instagramLink?.let { Uri.parse(it) }
    }

    val items = streamResource.map { resource ->
        val stream = resource?.data
        val stories = stream?.instastories
        // A story with a video source becomes a video item, and any other story becomes an image
        // item.
        val listItems = stories?.map { story ->
            if (story.videoSource != null) {
                InstastoryAdapter.VideoViewModel(story, this::onVideoClick)
            } else InstastoryAdapter.ImageViewModel(story, this::onStoryClick)
        } ?: listOf()
        // A null resource, or any status other than ERROR or SUCCESS, becomes loading while still
        // carrying the items built so far.
        when (resource?.status) {
            DataResource.Status.ERROR -> DataResource.toResourceError(resource.toApiError(), listItems)
            DataResource.Status.SUCCESS -> DataResource.success(listItems)
            else -> DataResource.loading(listItems)
        }
    }

    /**
     * While this is null, item clicks do nothing.
     */
    private var productClickListener: ((productId: String) -> Unit)? = null

    fun setOnProductClickListener(listener: ((productId: String) -> Unit)?) {
        productClickListener = listener
    }

    private fun onVideoClick(productId: String) {
        productClickListener?.invoke(productId)
    }

    private fun onStoryClick(productId: String) {
        productClickListener?.invoke(productId)
    }

    val navigationEvents = MutableLiveData<Any>()
}
