/*
 * Builds the context for a category page view: the type is CATEGORY, the location is the slot, and
 * the data is whatever Recommendations.categoryIds returns for the given category strings.
 */
package recommendations

import com.brisadex.repositories.repository.recommendations.models.WeldeVexPageViewRequestBody

class CategoryPageView(
    private val recommendations: Recommendations,
    private val categories: List<String>,
    private val slot: String
) : PageViewRequest() {
    override fun createContext() = WeldeVexPageViewRequestBody.Context(
        page = WeldeVexPageViewRequestBody.Context.Page(
            type = "CATEGORY",
            data = recommendations.categoryIds(categories),
            location = slot
        )
    )

}
