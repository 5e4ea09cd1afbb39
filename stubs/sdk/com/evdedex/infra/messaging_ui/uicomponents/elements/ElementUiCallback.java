// Stand-in for the evdedex messaging SDK's structured-content UI callback (no registry serves the SDK): after an element's action.
package com.evdedex.infra.messaging_ui.uicomponents.elements;

public interface ElementUiCallback {
    void onActionDone();
}
