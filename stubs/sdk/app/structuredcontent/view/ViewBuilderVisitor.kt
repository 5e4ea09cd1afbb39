// Stand-in for the evdedex structured-content SDK's view builder (no registry serves the SDK): plain Android views for the
// elements (layouts, text, buttons, images) in one view group, whose description is the content's texts.
package app.structuredcontent.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.structuredcontent.config.ContentConfig
import app.structuredcontent.config.ContentListener
import app.structuredcontent.elements.ButtonElement
import app.structuredcontent.elements.ImageElement
import app.structuredcontent.elements.ItemModel
import app.structuredcontent.elements.TextElement
import org.json.JSONArray
import org.json.JSONObject

class ViewBuilderVisitor(
    private val context: Context,
    config: ContentConfig?,
    private val callback: ContentCallback?,
    container: ContentContainer
) {
    val viewGroup: ViewGroup = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var parent: ViewGroup = viewGroup
    private var listener: ContentListener? = null
    private val texts = mutableListOf<String>()

    fun setListener(listener: ContentListener) {
        this.listener = listener
    }

    fun visit(layout: ItemModel) {
        val group = LinearLayout(context).apply { orientation = if (layout.vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL }
        add(group, null)
        val outer = parent
        parent = group
        layout.getItems().forEach { it.render(this) }
        parent = outer
    }

    fun visit(text: TextElement) = add(TextView(context).apply { this.text = text.text }, text.text)

    fun visit(button: ButtonElement) = add(Button(context).apply {
        text = button.title
        onClick(this, button.click)
    }, button.title)

    fun visit(image: ImageElement) = add(ImageView(context).apply {
        contentDescription = image.caption
        onClick(this, image.click)
        callback?.loadImage(this, image.url)
    }, image.caption)

    private fun onClick(view: View, click: JSONObject?) {
        val actions = click?.optJSONArray("actions") ?: return
        view.setOnClickListener { listener?.onClick(actions, click.optJSONArray("metadata")) }
    }

    private fun add(view: View, text: String?) {
        parent.addView(view)
        if (!text.isNullOrEmpty()) texts += text
        viewGroup.contentDescription = texts.joinToString(", ")
    }
}
