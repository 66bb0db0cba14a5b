// Stand-in for the host's com.intellij.ide.structureView.StructureViewModelBase.
package com.intellij.ide.structureView;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.ide.structureView.StructureViewModelBase: a structure view model of a file with a given root node. */
public class StructureViewModelBase extends TextEditorBasedStructureViewModel {
  private final StructureViewTreeElement myRoot;
  private Class[] mySuitableClasses = new Class[0];

  public StructureViewModelBase(PsiFile psiFile, StructureViewTreeElement root) {
    super(psiFile);
    myRoot = root;
  }

  @Override
  public StructureViewTreeElement getRoot() {
    return myRoot;
  }

  public StructureViewModelBase withSuitableClasses(Class... suitableClasses) {
    mySuitableClasses = suitableClasses;
    return this;
  }

  @Override
  protected Class[] getSuitableClasses() {
    return mySuitableClasses;
  }
}
