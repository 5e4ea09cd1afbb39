// Stand-in for the evdedex messaging SDK's quick-reply button builder (no registry serves the SDK): visits a button element
// and makes its view, whose tap goes to the item callback and then the UI callback.
package com.evdedex.infra.messaging_ui.uicomponents.elements.quickreplies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdedex.infra.messaging_ui.uicomponents.elements.ElementUiCallback;
import com.evdedex.infra.messaging_ui.uicomponents.list.ListItemCallback;

import sdk.messaging.core.structuredcontent.model.elements.basic.ButtonElement;
import sdk.messaging.core.structuredcontent.visitor.ElementVisitor;

public class QuickReplyButtonBuilder implements ElementVisitor {
    private final Context context;
    private final String conversationId;
    private final ListItemCallback itemCallback;
    private final ElementUiCallback uiCallback;
    private final int position;
    private final int total;
    private final QuickReplyButtonFactory factory;
    private View view;

    public QuickReplyButtonBuilder(Context context, ViewGroup parent, String conversationId, ListItemCallback itemCallback,
                                   ElementUiCallback uiCallback, int position, int total, QuickReplyButtonFactory factory) {
        this.context = context;
        this.conversationId = conversationId;
        this.itemCallback = itemCallback;
        this.uiCallback = uiCallback;
        this.position = position;
        this.total = total;
        this.factory = factory;
    }

    @Override
    public void visit(ButtonElement element) {
        Button button = factory.create(context, element.getLabel());
        button.setContentDescription(element.getLabel() + ", " + position + "/" + total);
        button.setOnClickListener(v -> {
            if (itemCallback != null) itemCallback.onButtonClicked(conversationId, element);
            if (uiCallback != null) uiCallback.onActionDone();
        });
        view = button;
    }

    public View getView() {
        return view;
    }
}
