/*
 * Feeds a story through a StreamDao proxy registered with locate and checks what StoryViewModel
 * makes of it. Setting storyIdInput makes the view model ask the DAO once with that id. After the
 * main looper is idled, items holds a success resource whose rows are checked by class name. The
 * chapter row's onClick is then invoked with its first link, and linkClickListener must receive it
 * as a category link with the same target.
 */
package app.stories.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.repository.stream.StreamDao
import com.brisadex.repositories.repository.content.stories.ChapterTitle
import com.brisadex.repositories.repository.content.stories.ContentElement
import com.brisadex.repositories.repository.content.stories.ContentItem
import com.brisadex.repositories.repository.content.stories.LabelLink
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.LinkType
import com.brisadex.repositories.repository.content.stories.StoryElement
import com.brisadex.repositories.repository.content.stories.ValleVan
import com.brisadex.repositories.repository.content.stories.ValleVanItemType
import content.stories.pager.StoryContentAdapter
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
 * O1: a story's sections become its rows in server order (sections without content or of unknown
 * kinds are left out), and a chapter's link reaches the screen as the category it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryViewModelTest {

    @Test
    fun aStoryBecomesItsRowsAndAChapterLinkOpensItsCategory() {
        val chapter = ChapterTitle().apply { sectionId = "1"; headlineHtml = "Autumn"; links = listOf(LabelLink("Suits", "suits")) }
        // Four sections in server order: a chapter, a headline, a headline with no content and
        // content with no kind. Only the first two should become rows.
        val story = ValleVan().apply {
            pageContentId = "story-autumn"
            elements = StoryElement(listOf(
                ContentElement(ValleVanItemType.CHAPTER_TITLE, chapter),
                ContentElement(ValleVanItemType.TEXT_HEADLINE, ContentItem().apply { sectionId = "2"; headlineHtml = "<b>The new suit</b>" }),
                ContentElement(ValleVanItemType.TEXT_HEADLINE, null),
                ContentElement(null, ContentItem().apply { sectionId = "3" }),
            ))
        }
        // The first argument of each DAO call. Every method answers the same success holding the
        // story, whatever it was asked.
        val asked = mutableListOf<Any?>()
        val streams = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StreamDao::class.java)) { _, _, args ->
            asked.add(args!![0]); MutableLiveData(DataResource.success(story))
        } as StreamDao
        locate("streamDao" to streams)

        val viewModel = StoryViewModel(RuntimeEnvironment.getApplication())
        val clicked = mutableListOf<Link>()
        // Records each link the view model hands on; the second argument is ignored.
        viewModel.linkClickListener = { link, _ -> clicked.add(link) }
        viewModel.items.observeForever { }
        viewModel.storyIdInput.value = "story-autumn"
        // Runs the work queued on the main looper so items holds its result before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>("story-autumn"), asked)
        val rows = viewModel.items.value!!
        assertEquals(DataResource.Status.SUCCESS, rows.status)
        assertEquals(listOf("ChapterTitleViewModel", "HeadlineViewModel"), rows.data!!.map { it.javaClass.simpleName })

        val chapterRow = rows.data!![0] as StoryContentAdapter.ChapterTitleViewModel
        // toLink turns the chapter's LabelLink into the Link that the row's onClick takes.
        chapterRow.onClick!!.invoke(chapterRow.item.links!!.first().toLink())
        // The LabelLink's second value, "suits", must arrive as the target, with the category link
        // type.
        assertEquals(listOf("suits" to LinkType.CATEGORY.type), clicked.map { it.target to it.type })
    }
}
