package com.intellij.lang.parameterInfo;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.parameterInfo.ParameterInfoContext: where parameter info is asked for. */
public interface ParameterInfoContext {
  Project getProject();

  PsiFile getFile();

  int getOffset();

  Editor getEditor();
}
