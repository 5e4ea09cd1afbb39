// Stand-in for the evdedex messaging SDK's quick-reply button factory (no registry serves the SDK).
package com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies;

import android.content.Context;
import android.widget.Button;

public interface QuickReplyButtonFactory {
    Button create(Context context, String label);
}
