/*
 * Prepares user-typed text for the back end and evaluates it in a given thread and frame through
 * one shared instance. The text is normalized first, and input that is empty after normalizing is
 * rejected before the driver is called. The result is paired with the exact text that was sent.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Evaluates user expressions in a frame. */
public class OCEvaluationUtil {
  private static final OCEvaluationUtil INSTANCE = new OCEvaluationUtil();

  public static OCEvaluationUtil getInstance() {
    return INSTANCE;
  }

  /**
   * Turns the text the user typed into the expression sent to the debugger and evaluates it; returns the
   * value with the expression that was sent. Surrounding blanks and a trailing ';' are dropped.
   */
  @NotNull
  public Pair<LLValue, String> convertAndEvaluate(@NotNull OCDebugProcess process, @NotNull DebuggerBackendDriver driver,
                                                  @NotNull String expressionText, @Nullable XSourcePosition position,
                                                  int frameNumber, int threadId) throws ExecutionException, DBCannotEvaluateException {
    String expression = expressionText.trim();
    // Repeats until no ';' is left at the end, trimming each time, so "x ; ;" becomes "x".
    while (expression.endsWith(";")) {
      expression = expression.substring(0, expression.length() - 1).trim();
    }
    // Empty or blank text, and text made only of semicolons, fails here, so the driver never
    // receives an empty expression.
    if (expression.isEmpty()) {
      throw new DBCannotEvaluateException("Empty expression");
    }
    // The driver takes the thread first and the frame second. Any exception from the driver
    // propagates to the caller unchanged.
    return new Pair<LLValue, String>(driver.evaluate(threadId, frameNumber, expression), expression);
  }
}
