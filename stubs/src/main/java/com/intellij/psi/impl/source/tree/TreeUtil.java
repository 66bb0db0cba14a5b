package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.impl.source.tree.TreeUtil: searches over AST nodes. */
public class TreeUtil {
  private TreeUtil() {
  }

  /** Parses every lazily parsed node under the node. */
  public static void ensureParsed(ASTNode node) {
    if (node == null) return;
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      ensureParsed(child);
    }
  }

  public static FileElement getFileElement(TreeElement element) {
    return element.getFileElement();
  }

  public static ASTNode findParent(ASTNode element, IElementType type) {
    for (ASTNode parent = element.getTreeParent(); parent != null; parent = parent.getTreeParent()) {
      if (parent.getElementType() == type) return parent;
    }
    return null;
  }

  public static ASTNode findSibling(ASTNode start, IElementType elementType) {
    for (ASTNode child = start; child != null; child = child.getTreeNext()) {
      if (child.getElementType() == elementType) return child;
    }
    return null;
  }

  public static ASTNode findChildBackward(ASTNode parent, IElementType type) {
    for (ASTNode child = parent.getLastChildNode(); child != null; child = child.getTreePrev()) {
      if (child.getElementType() == type) return child;
    }
    return null;
  }

  /** The deepest last node under the element (the element itself if it has no children). */
  public static ASTNode getLastChild(ASTNode element) {
    ASTNode e = element;
    while (e.getLastChildNode() != null) e = e.getLastChildNode();
    return e;
  }
}
