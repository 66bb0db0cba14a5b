package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.structureView.TreeBasedStructureViewBuilder: a structure view shown as the tree of its model. */
public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  public abstract StructureViewModel createStructureViewModel();

  /** The view of the model (the stand-in host has no component to show it in). */
  @Override
  public StructureView createStructureView(FileEditor fileEditor, Project project) {
    // The file editor and project are ignored in this stub; IntelliJ builds a tree component from
    // them and the model.
    return new StructureView(createStructureViewModel());
  }

  public boolean isRootNodeShown() {
    return true;
  }
}
