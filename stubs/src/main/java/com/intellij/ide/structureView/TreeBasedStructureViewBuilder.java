// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.structureView.TreeBasedStructureViewBuilder: only what this project calls, see stubs/README.md. */
public class TreeBasedStructureViewBuilder {
  public StructureViewModel createStructureViewModel() { return null; }
  public StructureView createStructureView(FileEditor p0, Project p1) { return null; }
}
