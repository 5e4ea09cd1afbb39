/*
 * Builds an Instagram stream of one image story and one video story, serves it through a proxied
 * StreamDao, and drives InstagramStoriesViewModel with it. Setting idInput and idling the main
 * looper lets the view model load the stream. The test then reads the tiles from items and the
 * link from linkUri. Finally it taps the video tile's onClick to check that the product id reaches
 * the listener registered before loading.
 */
package app.instagram2

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.instagram.InstastoryAdapter
import app.repository.stream.StreamDao
import com.brisadex.repositories.repository.content.instagram.InstagramStream
import com.brisadex.repositories.repository.content.instagram.Instastory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import testing.locate

/**
 * O2: an Instagram stream becomes image and video tiles in order, its Instagram link is offered, and a
 * tapped product goes to the screen's product listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstagramStoriesViewModelTest {

    @Test
    fun aStreamBecomesTilesAndATappedProductOpens() {
        // The first story carries only source and the second only videoSource, so the expected
        // ImageViewModel-then-VideoViewModel order ties each tile's kind to which of the two it
        // has, in list order.
        val stream = InstagramStream("instagram-stream", "https://www.instagram.com/brand", listOf(
            Instastory().apply { id = 1; source = "https://img.example/1.jpg" },
            Instastory().apply { id = 2; videoSource = "https://video.example/2.mp4" },
        ))
        // Only observeStory is answered, with an already successful resource; every other
        // StreamDao call gets null from the proxy.
        val streams = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StreamDao::class.java)) { _, method, _ ->
            if (method.name == "observeStory") MutableLiveData(DataResource.success(stream)) else null
        } as StreamDao
        locate("streamDao" to streams)

        val viewModel = InstagramStoriesViewModel(RuntimeEnvironment.getApplication())
        val opened = mutableListOf<String>()
        viewModel.setOnProductClickListener { opened.add(it) }
        // These empty observers make both LiveData active; a LiveData built by a transformation
        // only updates while it has an observer, so without them the values could stay null.
        viewModel.items.observeForever { }
        viewModel.linkUri.observeForever { }
        viewModel.idInput.value = "instagram-stream"
        // Runs the tasks posted to the main looper, so the load started by setting idInput
        // completes before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // Either !! fails the test with a NullPointerException if the load left no resource or no
        // data.
        val tiles = viewModel.items.value!!.data!!
        assertEquals(listOf("ImageViewModel", "VideoViewModel"), tiles.map { it.javaClass.simpleName })
        assertEquals(Uri.parse("https://www.instagram.com/brand"), viewModel.linkUri.value)
        (tiles[1] as InstastoryAdapter.VideoViewModel).onClick!!.invoke("50470001")
        assertEquals(listOf("50470001"), opened)
    }
}
