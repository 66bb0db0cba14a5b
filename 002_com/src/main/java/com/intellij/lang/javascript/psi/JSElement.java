package com.intellij.lang.javascript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** An element of the JavaScript PSI. */
public interface JSElement extends PsiElement, com.intellij.psi.NavigatablePsiElement {
  /** The element's name; unnamed elements have none. */
  default String getName() {
    return null;
  }

  /** Removes the children from first to last, both included. */
  default void deleteChildRange(PsiElement first, PsiElement last) {
    getNode().removeRange(first.getNode(), last.getNode().getTreeNext());
  }

  /** Moves the elements from first to last (siblings, both included) in after the anchor; the first one added. */
  default PsiElement addRangeAfter(PsiElement first, PsiElement last, PsiElement anchor) {
    ASTNode parent = getNode();
    ASTNode before = anchor == null ? parent.getFirstChildNode() : anchor.getNode().getTreeNext();
    ASTNode stop = last.getNode().getTreeNext();
    PsiElement result = null;
    for (ASTNode node = first.getNode(); node != null && node != stop; ) {
      ASTNode next = node.getTreeNext();
      ASTNode oldParent = node.getTreeParent();
      if (oldParent != null) oldParent.removeChild(node);
      parent.addChild(node, before);
      if (result == null) result = node.getPsi();
      node = next;
    }
    return result;
  }

  /** Puts the element (taken from where it stands) in after the anchor, or first where there is none; returns it. */
  default PsiElement addAfter(PsiElement element, PsiElement anchor) {
    return addBefore(element, anchor == null ? getFirstChild() : anchor.getNextSibling());
  }

  /** Puts the element (taken from where it stands) in before the anchor, or last where there is none; returns it. */
  default PsiElement addBefore(PsiElement element, PsiElement anchor) {
    ASTNode node = element.getNode();
    if (node.getTreeParent() != null) node.getTreeParent().removeChild(node);
    getNode().addChild(node, anchor == null ? null : anchor.getNode());
    return node.getPsi();
  }

  default void delete() {
    getNode().getTreeParent().removeChild(getNode());
  }
}
