/*
 * Formats a tree as text by recursing from the root. Each node's toString goes on its own line,
 * prefixed by two spaces per level and followed by its children in iterator order.
 */
package layout.orthogonal.graph;

import app.geom.NodeIterator;

/** Text form of a tree: one node a line, indented by its depth. */
public class TreePrinter {
  public static String format(TreeHolder tree) {
    StringBuilder sb = new StringBuilder();
    append(sb, tree.getRootNode(), 0);
    return sb.toString();
  }

  private static void append(StringBuilder sb, HierarchyNode node, int depth) {
    // A null root gives an empty string. Children must be HierarchyNode instances, because each
    // one is cast before recursing.
    if (node == null) return;
    for (int i = 0; i < depth; i++) sb.append("  ");
    // A root with one child gives root, a newline, two spaces, child and a final newline.
    sb.append(node).append('\n');
    for (NodeIterator children = node.childIterator(); children.ok(); children.next()) {
      append(sb, (HierarchyNode) children.current(), depth + 1);
    }
  }
}
