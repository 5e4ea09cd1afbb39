// Stand-in for the evdedex messaging SDK's default quick-reply button (no registry serves the SDK): a plain button.
package com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies;

import android.content.Context;
import android.widget.Button;

public class DefaultQuickReplyButtonFactory implements QuickReplyButtonFactory {
    @Override
    public Button create(Context context, String label) {
        Button button = new Button(context);
        button.setAllCaps(false);
        button.setText(label);
        return button;
    }
}
