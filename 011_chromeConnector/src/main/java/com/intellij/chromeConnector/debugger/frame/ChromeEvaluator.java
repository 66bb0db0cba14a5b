/*
 * Evaluates debugger expressions in a suspended V8 call frame's evaluation context and reports
 * each result to the IDE callback. Results are wrapped as ChromeJavaScriptValue objects that share
 * this evaluator's suspend context and evaluation context, so their children and modifiers keep
 * working against the same frame.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.javascript.debugger.impl.JSDebuggerEvaluator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsVariable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeEvaluator extends JSDebuggerEvaluator {
  private final JsEvaluateContext myContext;
  private final ChromeSuspendContext mySuspendContext;

  public ChromeEvaluator(final JsEvaluateContext context, final ChromeSuspendContext suspendContext) {
    myContext = context;
    mySuspendContext = suspendContext;
  }

  @Override
  public void evaluate(@NotNull final String expression,
                       final XDebuggerEvaluator.XEvaluationCallback callback,
                       @Nullable final XSourcePosition expressionPosition) {
    myContext.evaluateAsync(expression, null, new JsEvaluateContext.EvaluateCallback() {
      @Override
      public void success(final JsVariable variable) {
        // Success and failure are reported on different threads: a result is wrapped and delivered
        // from a pooled application thread, while an error message goes straight to the callback
        // on whichever thread the library invokes failure.
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            callback.evaluated(new ChromeJavaScriptValue(variable, mySuspendContext, myContext));
          }
        });
      }

      @Override
      public void failure(final String errorMessage) {
        callback.errorOccurred(errorMessage);
      }
    }, null);
  }
}
