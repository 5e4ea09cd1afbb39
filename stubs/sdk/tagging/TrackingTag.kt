// Stand-in for the Tealium tag-management SDK's custom tag interface (see stubs/sdk/sdk/CoreSdk.kt), which
// no registry serves: a tag the tag manager runs with the data of a dispatch.
package tagging

interface TrackingTag {
    fun execute(params: Map<String, Any?>)
}
