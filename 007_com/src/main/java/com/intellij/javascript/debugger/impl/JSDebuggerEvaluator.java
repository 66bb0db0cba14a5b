/*
 * Base evaluator for JavaScript debugging that delegates finding the expression under an offset to
 * the shared support utility and reads the value popup delay from the debugger settings.
 * Evaluation itself is left to subclasses.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.javascript.JSDebuggerSupportUtils;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

public abstract class JSDebuggerEvaluator extends XDebuggerEvaluator {
  @Override
  public TextRange getExpressionRangeAtOffset(Project project, Document document, int offset, boolean sideEffectsAllowed) {
    // The sideEffectsAllowed flag is not passed on, so the range is the same either way.
    return JSDebuggerSupportUtils.getExpressionAtOffset(project, document, offset);
  }

  @Override
  public int getValuePopupDelay() {
    return JSDebuggerSettings.getInstance().getState().getValueLookupDelay();
  }
}
