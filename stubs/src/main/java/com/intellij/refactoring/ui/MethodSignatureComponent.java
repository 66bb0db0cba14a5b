package com.intellij.refactoring.ui;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.ui.EditorTextField;

/** Stand-in for com.intellij.refactoring.ui.MethodSignatureComponent: shows the signature preview text. */
public class MethodSignatureComponent extends EditorTextField {
  private final FileType myFileType;

  public MethodSignatureComponent(String signature, Project project, FileType fileType) {
    super((com.intellij.openapi.editor.Document) null, project, fileType);
    myFileType = fileType;
    setText(signature);
  }


  /** The name of the file the preview is parsed as. */
  protected String getFileName() { return "dummy." + (myFileType == null ? "txt" : myFileType.getDefaultExtension()); }
}
