/*
 * Toolbar variant that writes the agent name into its title view, passes that view to
 * setTitleAsAccessibilityHeading and sends a focus accessibility event for it.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import com.evdedex.infra.messaging_ui.R

class QuararaToolBar : ToolBarBase {
    private var agentNameView: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun setAgentName(agentName: String) {
        // The view is looked up again on every call; if no child has this id, the field becomes
        // null and the text update below is skipped.
        agentNameView = findViewById(R.id.R0)
        setTitleAsAccessibilityHeading(agentNameView)
        agentNameView?.let { title ->
            title.text = agentName
            title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
