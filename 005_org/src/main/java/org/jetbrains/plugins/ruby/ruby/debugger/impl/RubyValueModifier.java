/*
 * Changes a variable's value by evaluating "name = expression" in the given frame on a pooled
 * thread. The evaluator's success or error is passed on to the modification callback.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueModifier;

import org.jetbrains.annotations.NotNull;

public class RubyValueModifier extends XValueModifier {

  private final RubyStackFrame stackFrame;
  private final String variableName;

  public RubyValueModifier(RubyStackFrame stackFrame, String variableName) {
    this.stackFrame = stackFrame;
    this.variableName = variableName;
  }

  @Override
  public void setValue(@NotNull final String expression, @NotNull final XModificationCallback callback) {
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        final XDebuggerEvaluator evaluator = stackFrame.getEvaluator();
        // The cached variables are cleared before the evaluation, and even when no evaluator
        // exists, so the next read of the frame fetches fresh values.
        stackFrame.getFrame().clearCachedVariables();
        if (evaluator != null) {
          // Example: variable "x" and expression "42" are evaluated as "x = 42". Any value
          // returned from that evaluation counts as a successful modification.
          evaluator.evaluate(variableName + " = " + expression, new XDebuggerEvaluator.XEvaluationCallback() {
            public void evaluated(@NotNull XValue xValue) {
              callback.valueModified();
            }

            public void errorOccurred(@NotNull String message) {
              callback.errorOccurred(message);
            }
          }, stackFrame.getSourcePosition());
        }
        else {
          // getEvaluator returns null only when the frame has no source position.
          callback.errorOccurred("No evaluator available for frame " + stackFrame);
        }
      }
    });
  }
}
