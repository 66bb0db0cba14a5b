package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider: only what this project calls, see stubs/README.md. */
public abstract class XDebuggerEditorsProvider {
  public abstract FileType getFileType();
  public abstract Document createDocument(Project project, String text, XSourcePosition sourcePosition, EvaluationMode mode);
}
