package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.structureView.TreeBasedStructureViewBuilder: a structure view shown as the tree of its model. */
public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  public abstract StructureViewModel createStructureViewModel();

  /** The stand-in host shows no views: it has no structure view component. */
  @Override
  public StructureView createStructureView(FileEditor fileEditor, Project project) {
    return null;
  }

  public boolean isRootNodeShown() {
    return true;
  }
}
