// Stand-in for the evdedex structured-content SDK's elements (no registry serves the SDK): vertical and horizontal layouts
// of items, text, buttons and images, as the agent's structured content names them.
package app.structuredcontent.elements

import app.structuredcontent.model.ContentBlock
import app.structuredcontent.view.ViewBuilderVisitor
import org.json.JSONObject

class ItemModel(val vertical: Boolean, private val items: List<ContentBlock>) : ContentBlock() {
    fun getItems(): List<ContentBlock> = items

    override fun render(visitor: ViewBuilderVisitor) = visitor.visit(this)
}

class TextElement(val text: String) : ContentBlock() {
    override fun render(visitor: ViewBuilderVisitor) = visitor.visit(this)
}

/** A button; its click (actions and metadata) goes to the host's listener. */
class ButtonElement(val title: String, val click: JSONObject?) : ContentBlock() {
    override fun render(visitor: ViewBuilderVisitor) = visitor.visit(this)
}

class ImageElement(val url: String, val caption: String?, val click: JSONObject?) : ContentBlock() {
    override fun render(visitor: ViewBuilderVisitor) = visitor.visit(this)
}
