package app.tree

import app.node.NodeLayer
import app.node.TreeNode

/**
 * Climbs from this layer's node through the anchors of its ancestors and
 * returns the delegate layer of the node where the climb stops.
 */
internal fun NodeLayer.resolveLast(): NodeLayer {
  var current: TreeNode = rootNode
  while (current.parent?.anchor != null) {
    val direction = current.parent?.anchor!!
    // A pass-through anchor climbs one level to the parent; any other anchor jumps straight to
    // that anchor node.
    current = if (direction.isPassThrough) {
      current.parent!!
    } else {
      current.parent!!.anchor!!
    }
  }
  // Throws if the node where the climb stops has no delegate layer.
  return current.outerLayer.delegateLayer!!
}
