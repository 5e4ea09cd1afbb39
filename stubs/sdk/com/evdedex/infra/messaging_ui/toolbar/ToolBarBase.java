// Stand-in for the evdedex messaging SDK's conversation toolbar (no registry serves the SDK): a bar with the agent's name.
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;

public abstract class ToolBarBase extends FrameLayout {

    public ToolBarBase(Context context) {
        this(context, null);
    }

    public ToolBarBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.chat_toolbar, this, true);
    }

    public abstract void setAgentName(String agentName);

    protected void setTitleAsAccessibilityHeading(TextView title) {
        if (title != null) title.setAccessibilityHeading(true);
    }
}
