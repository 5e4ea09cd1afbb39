// Stand-in for the evdedex structured-content SDK's container of rendered content (no registry serves the SDK).
package app.structuredcontent.view

interface ContentContainer {
    fun setPercentWidth(percentWidth: Float)
}
