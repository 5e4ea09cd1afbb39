// Stand-in for the evdedex messaging SDK's quick replies (no registry serves the SDK): the buttons and how many go in a row.
package sdk.messaging.core.structuredcontent.model.elements.quickreplies;

import java.util.List;

import sdk.messaging.core.structuredcontent.model.elements.Element;

public class QuickRepliesElement {
    private final List<Element> elements;
    private final int itemsPerRow;

    public QuickRepliesElement(List<Element> elements, int itemsPerRow) {
        this.elements = elements;
        this.itemsPerRow = Math.max(1, itemsPerRow);
    }

    public List<Element> getElements() {
        return elements;
    }

    public int getItemsPerRow() {
        return itemsPerRow;
    }
}
