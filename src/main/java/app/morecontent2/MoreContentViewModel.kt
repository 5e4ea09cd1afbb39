/*
 * Loads extra content for whichever MoreContentType is pushed into types. Each new type switches
 * to a fresh repository load, and the body of each result is rendered into an HtmlDocument. The
 * status is carried over as success or loading, and every other status becomes an error.
 */
package app.morecontent2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.info.HtmlBuilder
import app.locator2.RepositoryLocator
import app.errors.toApiError
import app.errors.toResourceError
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType
import de.renrifen.mad.core.resources.DataResource

class MoreContentViewModel(application: Application) : BaseViewModel(application) {

    private val typeTrigger = MutableLiveData<MoreContentType>()

    val types: MutableLiveData<MoreContentType>
        get() = typeTrigger

    /**
     * Nothing loads until types receives a value. switchMap stops observing the previous type's
     * load as soon as a new type arrives.
     */
    val content: LiveData<DataResource<HtmlBuilder.HtmlDocument?>> =
        typeTrigger.switchMap { type ->
            RepositoryLocator.getLocationRepository().loadMoreContent(type).map { result ->
                val document = result.data?.body?.let {
                    HtmlBuilder.buildDocument(getApplication<Application>(), it)
                }
                // The error branch drops any document built from the result.
                when (result.status) {
                    DataResource.Status.SUCCESS ->
                        DataResource.Factory.success(document)
                    DataResource.Status.LOADING ->
                        DataResource.Factory.loading(document)
                    else ->
                        DataResource.Factory.toResourceError<HtmlBuilder.HtmlDocument?>(result.toApiError())
                }
            }
        }

}
