/*
 * Wraps the result of an expression evaluation as a physical debugger value whose name is fixed to
 * "result", while keeping the expression text to hand back as its evaluation expression. It
 * reports no source position of its own.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OCEvaluatedValue extends OCPhysicalValue {
  @NotNull
  private final String evaluationExpression;

  /**
   * Any ExecutionException can only come from the superclass constructor, since the rest of the
   * constructor is a field assignment.
   */
  public OCEvaluatedValue(@NotNull final OCDebugProcess debugProcess, @NotNull final DebuggerBackendDriver driver, @Nullable final XSourcePosition sourcePosition, @NotNull final OCStackFrame frame, @NotNull final LLValue value, @NotNull final String evaluationExpression) throws ExecutionException {
    super(debugProcess, driver, sourcePosition, frame, value, "result");
    this.evaluationExpression = evaluationExpression;
  }

  @Override
  @NotNull
  public String getEvaluationExpression() {
    // Returns the text given at construction, not the fixed value name "result".
    return this.evaluationExpression;
  }

  @Override
  protected XSourcePosition doComputePosition(@NotNull final XSourcePosition stackFrameSourcePosition) {
    // Ignores the frame's position and returns null, so no source location is computed for an
    // evaluated result.
    return null;
  }
}
