package content

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.info.InfoFragment
import app.instagram2.InstagramStoriesViewModel
import app.morecontent2.MoreContentViewModel
import app.stories.viewmodel.StoryViewModel
import app.vallevan.ValleVanFragment
import com.brisadex.brisadex.MainActivity
import de.renrifen.mad.core.resources.DataResource
import instagram.stream.InstagramStreamFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R

/** O1-O3: content links open the story with its rows, the Instagram stream with its hotspots and the CMS imprint page, each loaded from the shop's content. */
@RunWith(RobolectricTestRunner::class)
class ContentLinksTest : AppStartTest() {
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Opens [link] in a set-up app and gives the screen it shows, with the main looper run until [loaded] holds. */
    private inline fun <reified F : Fragment> open(link: String, loaded: (F) -> Boolean): F {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val controller = AppStart.mainActivity(intent)
        val screen = controller.get().supportFragmentManager.all().filterIsInstance<F>().first()
        repeat(300) { if (!loaded(screen)) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(loaded(screen))
        controller.pause().stop().destroy()
        return screen
    }

    @Test
    fun storyLinkShowsTheStory() {
        // O1: the story's typed elements become its rows
        open<ValleVanFragment>("brisadex://app.content.story?id=story-autumn") {
            ViewModelProvider(it)[StoryViewModel::class.java].items.value?.data?.map { row -> row.javaClass.simpleName } ==
                listOf("HeaderImageViewModel", "HeadlineViewModel", "ChapterTitleViewModel")
        }
    }

    @Test
    fun instagramLinkShowsTheStream() {
        // O2: its posts show, with their product hotspots
        open<InstagramStreamFragment>("brisadex://app.content.instagram?id=instagram-stream") {
            ViewModelProvider(it)[InstagramStoriesViewModel::class.java].streamResource.value?.status == DataResource.Status.SUCCESS &&
                it.requireView().findViewById<RecyclerView>(R.id.listHeader)!!.descendants()
                    .any { view -> view is ImageView && view.hasOnClickListeners() }
        }
    }

    @Test
    fun imprintLinkShowsTheContentPage() {
        val page = open<InfoFragment>("https://www.shop.example/de/imprint/index.html") {
            ViewModelProvider(it)[MoreContentViewModel::class.java].content.value?.status == DataResource.Status.SUCCESS
        }
        assertEquals(InfoFragment.ContentType.IMPRINT, page.requireArguments().getSerializable("ARG_CONTENT_TYPE"))
    }
}
