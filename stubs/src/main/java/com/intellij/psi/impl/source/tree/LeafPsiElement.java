// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.impl.source.tree.LeafPsiElement: only what this project calls, see stubs/README.md. */
public class LeafPsiElement {
  public LeafPsiElement() {}
  public LeafPsiElement(IElementType p0, CharSequence p1) {}
  public String toString() { return null; }
  public <R> R getElementType() { return null; }
}
