// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Grouper;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.ide.structureView.TextEditorBasedStructureViewModel: only what this project calls, see stubs/README.md. */
public class TextEditorBasedStructureViewModel {
  public Filter[] getFilters() { return null; }
  public Sorter[] getSorters() { return null; }
  public Grouper[] getGroupers() { return null; }
  public StructureViewTreeElement getRoot() { return null; }
  protected PsiFile getPsiFile() { return null; }
  public <R> R getContainingFile() { return null; }
  public boolean isAlwaysShowsPlus(StructureViewTreeElement p0) { return false; }
  public boolean isAlwaysLeaf(StructureViewTreeElement p0) { return false; }
}
