/*
 * Base JavaScript PSI element, giving default naming, insertion and deletion.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** An element of the JavaScript PSI. */
public interface JSElement extends PsiElement, com.intellij.psi.NavigatablePsiElement {
  /** The element's name; unnamed elements have none. */
  default String getName() {
    return null;
  }

  /** Puts the element (taken from where it stands) in after the anchor, or first where there is none; returns it. */
  default PsiElement addAfter(PsiElement element, PsiElement anchor) {
    // Inserting before the anchor's next sibling is the same as inserting after the anchor. With
    // no anchor, the element goes before the first child.
    return addBefore(element, anchor == null ? getFirstChild() : anchor.getNextSibling());
  }

  default void delete() {
    // Works on the AST: the node is unlinked from its tree parent, which the element must have.
    getNode().getTreeParent().removeChild(getNode());
  }
}
