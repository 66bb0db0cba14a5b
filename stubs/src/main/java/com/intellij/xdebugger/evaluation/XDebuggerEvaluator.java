// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.intellij.xdebugger.evaluation.XDebuggerEvaluator: only what this project calls, see stubs/README.md. */
public class XDebuggerEvaluator {
  public void evaluate(String p0, XDebuggerEvaluator.XEvaluationCallback p1, XSourcePosition p2) { }
  public TextRange getExpressionRangeAtOffset(Project p0, Document p1, int p2, boolean p3) { return null; }
  public int getValuePopupDelay() { return 0; }
  public static class OCStackFrame {
  }
  public static class XEvaluationCallback {
  }
}
