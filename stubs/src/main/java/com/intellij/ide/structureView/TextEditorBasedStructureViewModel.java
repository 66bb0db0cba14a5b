package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Grouper;
import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.psi.PsiFile;
import java.util.Collection;
import java.util.Collections;

/** Stand-in for com.intellij.ide.structureView.TextEditorBasedStructureViewModel: a structure view model of one PSI file. */
public abstract class TextEditorBasedStructureViewModel implements StructureViewModel {
  private final PsiFile myFile;

  protected TextEditorBasedStructureViewModel(PsiFile file) {
    myFile = file;
  }

  protected PsiFile getPsiFile() {
    return myFile;
  }

  /** The classes of the elements that the caret's position is matched to. */
  protected Class[] getSuitableClasses() {
    // Nothing in this stub reads these classes, so the current editor element stays null; IntelliJ
    // matches the element at the caret against them.
    return new Class[0];
  }

  public Collection<NodeProvider> getNodeProviders() {
    return Collections.emptyList();
  }

  @Override
  public Filter[] getFilters() {
    return new Filter[0];
  }

  @Override
  public Sorter[] getSorters() {
    return new Sorter[0];
  }

  @Override
  public Grouper[] getGroupers() {
    return new Grouper[0];
  }
}
