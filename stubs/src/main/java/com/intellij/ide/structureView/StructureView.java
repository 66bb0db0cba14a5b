package com.intellij.ide.structureView;

/** Stand-in for com.intellij.ide.structureView.StructureView: a shown structure view; the stand-in host shows none, it keeps the view's model. */
public class StructureView {
  private final StructureViewModel myModel;

  public StructureView(StructureViewModel model) {
    myModel = model;
  }

  public StructureViewModel getTreeModel() {
    return myModel;
  }
}
