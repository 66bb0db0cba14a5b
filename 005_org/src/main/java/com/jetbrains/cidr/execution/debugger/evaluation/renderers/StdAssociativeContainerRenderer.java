/*
 * Adds a value reader that subclasses build through createValueReader once expansion begins.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

public abstract class StdAssociativeContainerRenderer extends STLContainerValueRenderer {

  /**
   * Null until willExpand succeeds; subclasses read elements through it.
   */
  protected ValueReader myValueReader;

  public StdAssociativeContainerRenderer(OCPhysicalValue ocPhysicalValue, ValueCaster caster) {
    super(ocPhysicalValue, caster);
  }

  protected abstract ValueReader createValueReader(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException;

  @Override
  protected void willExpand(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    super.willExpand(driver);

    try {
      // Created after the base class's own willExpand. An evaluation failure is rethrown as
      // DBCannotCollectVariablesException, so callers of willExpand see one exception type.
      myValueReader = createValueReader(driver);
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }
  }
}
