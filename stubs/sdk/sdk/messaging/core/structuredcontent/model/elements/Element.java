// Stand-in for the evdedex messaging SDK's structured-content element (no registry serves the SDK).
package sdk.messaging.core.structuredcontent.model.elements;

import sdk.messaging.core.structuredcontent.visitor.Visitable;

public abstract class Element implements Visitable {
}
