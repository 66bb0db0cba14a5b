/*
 * Shows the name of an Objective-C Class value by calling class_getName in the debuggee on the raw
 * pointer. When the pointer is invalid or the call fails, the base renderer's text is used
 * instead.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;

/** Shows an Objective-C Class value as the class name, asking class_getName in the debuggee. */
public class ClassValueRenderer extends ValueRenderer {
  public ClassValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    // The debuggee call is made only for a pointer the back end reports as valid.
    if (myValue.getVar().isValidPointer()) {
      try {
        // The raw pointer is cast, so the call does not depend on how the variable's own type is
        // written.
        final String expression = String.format("(char *)class_getName((Class)%s)", myValue.getVar().getPointer());
        final LLValue name = driver.evaluate(getThreadId(), getFrameNumber(), expression);
        // The debugger returns a quoted C string; the quotes are removed first, then the escapes,
        // so "\"NS\\tX\"" becomes NS, a tab, and X.
        return StringUtil.unescapeStringCharacters(StringUtil.unquoteString(name.getReadableValue()));
      }
      catch (DBCannotEvaluateException e) {
        // Evaluation errors are only logged, and control falls through to the default text; other
        // ExecutionExceptions propagate.
        OCDebuggerLog.LOG.debug(e);
      }
    }
    return super.doComputeValue(driver);
  }
}
