/*
 * Evaluates a JavaScript expression in the context of one Firefox stack frame by sending an
 * evaluate command over that frame's debug-process connection and reporting the reply to the
 * debugger callback. A reply whose class name is "Error" is reported as an evaluation failure,
 * using its string value as the message. Any other reply becomes a FirefoxJavaScriptValue tied to
 * the expression and the frame.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.firefoxConnector.debugger.values.FirefoxJavaScriptValue;
import com.intellij.javascript.debugger.impl.JSDebuggerEvaluator;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxEvaluator extends JSDebuggerEvaluator {
  /**
   * Class name the remote side reports for an Error object; a result of this class is shown as a
   * failure rather than as a value.
   */
  private static final String ERROR_CLASS = "Error";

  private final FirefoxStackFrame myStackFrame;

  public FirefoxEvaluator(FirefoxStackFrame stackFrame) {
    myStackFrame = stackFrame;
  }

  @Override
  public void evaluate(@NotNull final String expression, final XDebuggerEvaluator.XEvaluationCallback callback, @Nullable XSourcePosition expressionPosition) {
    FirefoxResponseToRequestHandler<ValueInfoResponse> handler = new FirefoxResponseToRequestHandler<ValueInfoResponse>() {
      @Override
      public void onSuccess(@NotNull ValueInfoResponse response) {
        if (ERROR_CLASS.equals(response.getClassName())) {
          callback.errorOccurred(response.getStringValue());
        }
        else {
          // The expression itself becomes the value's evaluation expression, so its properties can
          // be addressed and edited as "expression.name".
          callback.evaluated(FirefoxJavaScriptValue.createValue(response, expression, myStackFrame));
        }
      }

      @Override
      public void onError(String errorMessage) {
        callback.errorOccurred(errorMessage);
      }
    };

    FirefoxConnection connection = myStackFrame.getDebugProcess().getConnection();
    // The command carries the frame index and the remote URL and line built by
    // createEvaluateCommand; the callback is only reached from the handler, when the reply or an
    // error arrives.
    connection.sendCommand(myStackFrame.createEvaluateCommand(expression), handler);
  }
}
