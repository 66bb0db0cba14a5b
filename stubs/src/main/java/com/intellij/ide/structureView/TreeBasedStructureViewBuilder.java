package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.structureView.TreeBasedStructureViewBuilder: a structure view shown as the tree of its model. */
public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  public abstract StructureViewModel createStructureViewModel();

  /** The stand-in host shows no views: the view only holds its model. */
  @Override
  public StructureView createStructureView(FileEditor fileEditor, Project project) {
    final StructureViewModel model = createStructureViewModel();
    return new StructureView() {
      @Override
      public StructureViewModel getTreeModel() {
        return model;
      }
    };
  }

  public boolean isRootNodeShown() {
    return true;
  }
}
