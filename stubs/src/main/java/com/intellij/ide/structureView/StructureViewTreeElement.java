package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.pom.Navigatable;

/** Stand-in for com.intellij.ide.structureView.StructureViewTreeElement: a structure view node for a value (usually a PSI element). */
public interface StructureViewTreeElement extends TreeElement, Navigatable {
  StructureViewTreeElement[] EMPTY_ARRAY = new StructureViewTreeElement[0];

  /**
   * Null by default in this stub; in IntelliJ this method has no default body.
   */
  default Object getValue() { return null; }
}
