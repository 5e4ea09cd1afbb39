// Stand-in for the evdedex messaging SDK's structured-content visitor pattern (no registry serves the SDK).
package sdk.messaging.core.structuredcontent.visitor;

public interface Visitable {
    void accept(ElementVisitor visitor);
}
