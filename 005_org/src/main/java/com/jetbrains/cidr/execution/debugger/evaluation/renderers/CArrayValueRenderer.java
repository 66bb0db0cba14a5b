/*
 * Renders a C array whose size is known when it is built. Each element expression is made by
 * subscripting the array's own evaluation expression. Every call reads up to one batch, starting
 * at the container's current index, which the inherited element factory advances, so repeated
 * calls continue where the last one stopped. Elements past the batch are reported as a count.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCElementValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A C array of known size; elements are read by subscript, a batch at a time. The debugger's own text for
 * the array is shown only when asked for, else just the size, e.g. "[4]".
 */
public class CArrayValueRenderer extends ContainerValueRenderer {
  private final int mySize;
  private final boolean myPrintDisplayString;

  public CArrayValueRenderer(@NotNull OCPhysicalValue value, int size, boolean printDisplayString) {
    // No caster is passed.
    super(value, null);
    mySize = size;
    myPrintDisplayString = printDisplayString;
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    // With display off, an int[4] shows as "[4]" without asking the debugger for its text.
    return myPrintDisplayString ? super.doComputeValue(driver) : "[" + mySize + "]";
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver driver) {
    return mySize;
  }

  @Override
  @NotNull
  public String getChildEvaluationExpression(@NotNull OCPhysicalValue physicalValue) {
    // Precondition: the value must be an OCElementValue made by this renderer, otherwise the cast
    // throws.
    return elementExpression(((OCElementValue)physicalValue).getIndex());
  }

  private String elementExpression(int index) {
    // Parentheses keep the subscript on the whole expression, so "p + 1" becomes "(p + 1)[2]" and
    // not "p + 1[2]".
    return "(" + myValue.getEvaluationExpression() + ")[" + index + "]";
  }

  @Override
  protected void doComputeChildren(@NotNull DebuggerBackendDriver driver, @NotNull XCompositeNode node)
    throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    // The batch stops at the array size. With size 5 and batch size 3, the first call reads [0] to
    // [2], and end is 3.
    final int end = Math.min(mySize, getCurrentIndex() + getBatchSize());
    final List<OCValue> result = new ArrayList<OCValue>();
    while (getCurrentIndex() < end) {
      // If the node was dropped, nothing is added; elements already read in this call still count,
      // because the index has advanced.
      if (node.isObsolete()) return;
      // nextElementValue raises the current index, and that is what ends the loop; an evaluation
      // failure ends the batch with an exception.
      result.add(nextElementValue(driver, driver.evaluate(getThreadId(), getFrameNumber(), elementExpression(getCurrentIndex()))));
    }
    OCValue.addAllTo(result, node);
    if (end < mySize) {
      // Continuing the example, 5 - 3 = 2 more elements are reported.
      node.tooManyChildren(mySize - end);
    }
  }
}
