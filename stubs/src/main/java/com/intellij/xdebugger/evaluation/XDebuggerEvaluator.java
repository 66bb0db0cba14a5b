package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValue;

/** Stand-in for com.intellij.xdebugger.evaluation.XDebuggerEvaluator: only what this project calls, see stubs/README.md. */
public abstract class XDebuggerEvaluator {
  /** Evaluators that can evaluate override this; the default reports that it cannot. */
  public void evaluate(String expression, XEvaluationCallback callback, XSourcePosition expressionPosition) {
    // IntelliJ declares evaluate abstract, so no evaluator there falls back to this error.
    callback.errorOccurred("Evaluation is not supported");
  }
  public TextRange getExpressionRangeAtOffset(Project project, Document document, int offset, boolean sideEffectsAllowed) { return null; }
  public int getValuePopupDelay() { return 700; }
  public interface XEvaluationCallback {
    void evaluated(XValue result);
    void errorOccurred(String errorMessage);
  }
}
