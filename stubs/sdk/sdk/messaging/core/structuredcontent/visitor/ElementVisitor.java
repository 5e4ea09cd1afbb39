// Stand-in for the evdedex messaging SDK's structured-content element visitor (no registry serves the SDK).
package sdk.messaging.core.structuredcontent.visitor;

import sdk.messaging.core.structuredcontent.model.elements.basic.ButtonElement;

public interface ElementVisitor {
    void visit(ButtonElement element);
}
