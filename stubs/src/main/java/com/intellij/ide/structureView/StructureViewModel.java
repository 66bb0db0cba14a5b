package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeModel;

/** Stand-in for com.intellij.ide.structureView.StructureViewModel: the model of a file's structure view. */
public interface StructureViewModel extends TreeModel {
  @Override
  StructureViewTreeElement getRoot();

  /**
   * Null unless a model overrides it here; in IntelliJ this method has no default body.
   */
  default Object getCurrentEditorElement() { return null; }

  default boolean shouldEnterElement(Object element) { return false; }

  default void dispose() { }

  interface ElementInfoProvider {
    boolean isAlwaysShowsPlus(StructureViewTreeElement element);

    boolean isAlwaysLeaf(StructureViewTreeElement element);
  }

  interface ExpandInfoProvider {
    boolean isAutoExpand(StructureViewTreeElement element);

    boolean isSmartExpand();
  }
}
