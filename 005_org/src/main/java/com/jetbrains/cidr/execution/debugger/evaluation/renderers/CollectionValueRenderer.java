/*
 * Shows a container as a count of its elements, which it gets from the inherited child count. When
 * the elements cannot be collected, the default value text is shown instead. Subclasses provide
 * the elements and may change the wording of the count.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;

/** A container shown by its element count, e.g. "3 objects". */
public abstract class CollectionValueRenderer extends ContainerValueRenderer {
  public CollectionValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    try {
      // Counting may read the container in the debuggee, so displaying the value can cost a
      // debugger round trip.
      return getCountDisplayString(computeChildrenCount(driver));
    }
    catch (DBCannotCollectVariablesException e) {
      OCDebuggerLog.LOG.debug(e);
      // Only collection failures fall back to the default text; other exceptions propagate.
      return super.doComputeValue(driver);
    }
  }

  @NotNull
  protected String getCountDisplayString(int count) {
    // Uses the singular only for 1: 0 gives "0 objects" and 2 gives "2 objects".
    return count == 1 ? "1 object" : count + " objects";
  }
}
