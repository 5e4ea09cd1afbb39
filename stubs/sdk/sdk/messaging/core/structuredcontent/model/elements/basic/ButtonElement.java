// Stand-in for the evdedex messaging SDK's structured-content button (no registry serves the SDK): a label and the value
// that a tap sends.
package sdk.messaging.core.structuredcontent.model.elements.basic;

import sdk.messaging.core.structuredcontent.model.elements.Element;
import sdk.messaging.core.structuredcontent.visitor.ElementVisitor;

public class ButtonElement extends Element {
    private final String label;
    private final String value;

    public ButtonElement(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }
}
