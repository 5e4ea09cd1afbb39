/*
 * Describes a fixed homepage recommendation source. It is enabled per the constructor flag, is
 * never a search and excludes no ids. It has one slot and the single field group_id.
 */
package recommendations

class HomepageSource(
    private val enabled: Boolean,
    private val slot: String,
    private val groupKey: String
) : RecommendationSource() {
    override fun isEnabled() =
        enabled

    override fun isSearch() =
        false

    override fun excludedIds() =
        listOf<String>()

    override fun pageType() =
        "HOMEPAGE"

    override fun groupKey() =
        groupKey

    override fun fields() =
        listOf("group_id")

    override fun slots() =
        listOf(slot)
}
