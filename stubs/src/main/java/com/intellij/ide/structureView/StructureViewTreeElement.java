// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;

/** Stand-in for com.intellij.ide.structureView.StructureViewTreeElement: only what this project calls, see stubs/README.md. */
public interface StructureViewTreeElement {
  default TreeElement[] getChildren() { return null; }
  default ItemPresentation getPresentation() { return null; }
  default boolean isValid() { return false; }
  default NavigatablePsiElement getValue() { return null; }
  default void navigate(boolean p0) { }
  default <R> R canNavigate() { return null; }
  default <R> R canNavigateToSource() { return null; }
}
