// Stand-in for the evdedex structured-content SDK's element model (no registry serves the SDK): a parsed element renders
// itself through the view builder.
package app.structuredcontent.model

import app.structuredcontent.view.ViewBuilderVisitor

interface ContentNode

abstract class ContentBlock : ContentNode {
    abstract fun render(visitor: ViewBuilderVisitor)
}
