/*
 * Parses a JSON description into a content tree, renders it into a view group through a
 * ViewBuilderVisitor, and attaches that group to a ConstraintLayout the caller supplies. It then
 * gives the layout an accessibility description. The handler also serves as the visitor's
 * ContentContainer, so rendered content can resize the outer layout through setPercentWidth.
 * setLayout must run before load: load throws when the layout is missing, but any failure after
 * that check is only logged.
 */
package app.structuredcontent

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.structuredcontent.config.ContentConfig
import app.structuredcontent.config.ContentListener
import app.structuredcontent.elements.ItemModel
import app.structuredcontent.log.StructuredContentLog
import app.structuredcontent.log.StructuredLogs
import app.structuredcontent.model.ContentBlock
import app.structuredcontent.model.ContentNode
import app.structuredcontent.parser.ContentParser
import app.structuredcontent.view.ContentCallback
import app.structuredcontent.view.ContentContainer
import app.structuredcontent.view.ViewBuilderVisitor
import com.evdedex.lp_structured_content.R
import org.json.JSONObject

@Suppress("NAME_SHADOWING")
class StructuredContentHandler(
    private val context: Context,
    config: ContentConfig?,
    listener: ContentListener?,
    callback: ContentCallback?
) : ContentContainer {

    private val config: ContentConfig?
    private val listener: ContentListener?
    private val callback: ContentCallback?
    private var content: ContentBlock? = null
    private var layout: ConstraintLayout? = null

    init {
        this.config = config
        this.listener = listener
        this.callback = callback
    }

    /**
     * {@inheritDoc}
     */
    override fun setPercentWidth(percentWidth: Float) {
        StructuredLogs.getLogger().debug(
            TAG,
            "Setting up percent width of structured content container"
        )
        // A percent width only takes effect when the layout's width is a match-constraint
        // dimension, and requestLayout applies the change on the next layout pass.
        val layoutParams = layout?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = percentWidth
        layout?.requestLayout()
    }

    fun isValid(data: JSONObject?): Boolean {
        return ContentParser.isValid(data)
    }

    fun load(data: JSONObject?) {
        // This check sits outside the try block, so the exception reaches the caller instead of
        // being logged.
        if (layout == null) {
            throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        }
        try {
            content = ContentParser.parse(data)
            // Passing this lets the visitor call back into setPercentWidth while it renders.
            val root = ViewBuilderVisitor(context, config, callback, this)
            if (listener != null) {
                root.setListener(listener)
            }
            content?.render(root)
            layout?.addView(root.viewGroup)

            callback?.onRendered()

            // With a listener attached the rendered view group's own description is used
            var description: CharSequence? = null
            if (listener == null) {
                // describeContent always returns a string, so the fallback below runs only when a
                // listener is attached or no content was parsed.
                description = content?.let { describeContent(it, root.viewGroup) };
            }
            if (description == null) {
                description = root.viewGroup.contentDescription
            }
            layout?.contentDescription = description
        } catch (ex: Exception) {
            StructuredLogs.getLogger().error(
                TAG, "Failed to load structured content: " + ex
            )
        }
    }

    fun setLayout(layout: ConstraintLayout?) {
        this.layout = layout
    }

    fun logEvent(log: StructuredContentLog) {
        StructuredLogs.getLogger().log(log)
    }

    /**
     * Formats a description from string resources. An ItemModel with no items, or any other node,
     * uses R.string.j filled with the rendered root's description, or an empty string when there
     * is none. An ItemModel with items uses R.string.i filled with the count; for example, three
     * items give getString(R.string.i, 3).
     */
    private fun describeContent(content: ContentNode, rootView: ViewGroup): String {
        val titleTemplate: String
        val title = rootView.contentDescription ?: ""
        if (content is ItemModel) {
            val notitleTemplate = if (content.getItems().size < 1)
                R.string.j else R.string.i
            val itemCount = content.getItems().size
            if (itemCount < 1) {
                titleTemplate = context.getString(notitleTemplate, title)
            } else {
                titleTemplate = context.getString(notitleTemplate, itemCount)
            }
        } else {
            titleTemplate = context.getString(R.string.j, title)
        }

        return titleTemplate
    }

    companion object {
        private const val TAG = "StructuredContentHandler"
    }
}
