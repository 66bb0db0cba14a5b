package com.intellij.ide.structureView;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.structureView.StructureViewBuilder: makes the structure view of a file. */
public interface StructureViewBuilder {
  /**
   * A builder that does not override this gives null in this stub; in IntelliJ the method is
   * abstract, so every builder makes its own view.
   */
  default StructureView createStructureView(FileEditor fileEditor, Project project) { return null; }
}
