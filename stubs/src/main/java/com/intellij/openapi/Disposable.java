package com.intellij.openapi;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.ui.treeStructure.SimpleNode;
import java.util.List;

/** Stand-in for com.intellij.openapi.Disposable: only what this project calls, see stubs/README.md. */
public interface Disposable {
  /**
   * An empty default here; in the platform it is abstract.
   */
  default void dispose() { }
  default VirtualFile getVirtualFile() { return null; }
  default <R> R getText() { return null; }
  default List<PsiElement> getStructureElements() { return null; }
  default void stopAll() { }
  default <R> R getShortcutSet() { return null; }
  default void select(SimpleNode p0) { }
  default <R> R getSelectedElements() { return null; }
  default boolean isDisposed() { return false; }
  default <R> R getTreeStructure() { return null; }
}
