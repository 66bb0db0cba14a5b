/*
 * Base class for a control flow walk: every method has an empty body, so a subclass overrides only
 * the events it needs. The events are value reads and writes, branch and branching boundaries, and
 * functions met.
 */
package com.intellij.lang.javascript.psi.controlflow;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;

import org.jetbrains.annotations.Nullable;

public abstract class JSControlFlowProcessor {
  public void valueWritten(final JSElement element, JSExpression rOperand) {

  }

  public void valueRead(final JSExpression expression) {

  }

  public void branchingStarted(@Nullable final JSElement node) {
  }

  public void branchingFinished(@Nullable final JSElement condition) {

  }

  public void branchStarted(@Nullable JSExpression condition,boolean negatedCondition,JSElement node,JSExpression... arguments) {

  }

  public void branchFinished(final JSElement branchId /* argument in Started */) {

  }

  public void functionEncountered(final JSFunction function) {

  }
}
