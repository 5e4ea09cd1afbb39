// Stand-in for the evdedex messaging SDK's structured-content tap callback (no registry serves the SDK).
package com.evdedex.infra.messaging_ui.uicomponents.list;

import sdk.messaging.core.structuredcontent.model.elements.basic.ButtonElement;

public interface ListItemCallback {
    void onButtonClicked(String conversationId, ButtonElement button);
}
