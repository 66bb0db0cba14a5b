package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;

/**
 * Renders an object by its description string, falling back to the default rendering.
 */
public class ObjectValueRenderer extends ValueRenderer {
  public ObjectValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver backendDriver) throws ExecutionException {
    try {
      // The pointer is inlined into the expression so description is sent to that exact address.
      LLValue var = backendDriver.evaluate(getThreadId(), getFrameNumber(), "(char *)[[" + myValue.getVar().getPointer() + " description] UTF8String]");

      String desc = var.getReadableValue();
      if (desc != null) {
        return desc;
      }
    }
    catch (DBCannotEvaluateException e) {
      OCDebuggerLog.LOG.debug(e);
    }
    // fall back to the default rendering when the description cannot be evaluated or is null
    String desc = super.doComputeValue(backendDriver);
    if (desc != null) return desc;
    // Reached when the default rendering yields null too, so the method never returns null.
    throw new IllegalStateException();
  }
}
