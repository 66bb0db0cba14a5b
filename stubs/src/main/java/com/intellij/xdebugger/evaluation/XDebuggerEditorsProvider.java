// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider: only what this project calls, see stubs/README.md. */
public class XDebuggerEditorsProvider {
  public FileType getFileType() { return null; }
  public Document createDocument(Project p0, String p1, XSourcePosition p2, EvaluationMode p3) { return null; }
}
