/*
 * Models one element inside a container value. The element keeps its position and the renderer
 * that produced it. When the platform needs an expression that re-reads the element, it asks that
 * renderer, which decides the form of the expression.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ContainerValueRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The index-th element of a container value; the container's renderer tells how to reach it again. */
public class OCElementValue extends OCPhysicalValue {
  @NotNull private final ContainerValueRenderer myContainer;
  /**
   * Position given by the renderer at creation, counting from 0 in the order elements were read.
   */
  private final int myIndex;

  public OCElementValue(@NotNull OCDebugProcess process, @NotNull DebuggerBackendDriver driver,
                        @Nullable XSourcePosition sourcePosition, @NotNull OCStackFrame frame, @NotNull LLValue var,
                        @NotNull String name, @NotNull ContainerValueRenderer container, int index) throws ExecutionException {
    super(process, driver, sourcePosition, frame, var, name);
    myContainer = container;
    myIndex = index;
  }

  public int getIndex() {
    return myIndex;
  }

  @Override
  @NotNull
  public String getEvaluationExpression() {
    // The expression depends on the renderer: an array gives "(arr)[2]", while the base container
    // renderer gives the reference expression the debugger reported.
    return myContainer.getChildEvaluationExpression(this);
  }
}
