package com.intellij.ide.structureView;

/** Stand-in for com.intellij.ide.structureView.StructureView: only what this project calls, see stubs/README.md. */
public class StructureView {
  public StructureViewModel getTreeModel() { return null; }
}
