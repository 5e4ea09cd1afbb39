/*
 * Thin entry point that builds one StructuredContentHandler from its constructor arguments and
 * forwards validation, loading, layout assignment and event logging to it. setLayout must be
 * called before load, because the handler throws when no layout has been set.
 */
package app.structuredcontent

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.structuredcontent.config.ContentConfig
import app.structuredcontent.config.ContentListener
import app.structuredcontent.log.StructuredContentLog
import app.structuredcontent.log.StructuredLogs
import app.structuredcontent.view.ContentCallback
import org.json.JSONObject

@Suppress("JoinDeclarationAndAssignment", "NAME_SHADOWING")
class StructuredContentFacade(
    context: Context, config: ContentConfig?, listener: ContentListener?, callback: ContentCallback?
) {

    private val handler: StructuredContentHandler = StructuredContentHandler(context, config, listener, callback)

    fun isValid(data: JSONObject?): Boolean? {
        return handler.isValid(data)
    }

    fun load(data: JSONObject?) {
        handler.load(data)
    }

    fun setLayout(layout: ConstraintLayout?) {
        handler.setLayout(layout)
    }

    fun setLog(log: StructuredLogs.Listener?) {
        // Sets the static listener on StructuredLogs directly rather than going through the
        // handler, so the listener is shared instead of being held per facade.
        StructuredLogs.listener = log
    }

    fun logEvent(log: StructuredContentLog) {
        handler.logEvent(log)
    }
}
