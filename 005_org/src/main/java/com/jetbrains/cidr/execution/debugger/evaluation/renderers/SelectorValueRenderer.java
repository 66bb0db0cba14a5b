/*
 * Renders an Objective-C selector value as its name by having the debugger evaluate sel_getName on
 * the value's reference expression in the current thread and frame.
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

public class SelectorValueRenderer extends ValueRenderer {

  public SelectorValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    try {
      final String selector = String.format("(char *)sel_getName(%s)", myValue.getReferenceExpression());
      final LLValue llValue = driver.evaluate(getThreadId(), getFrameNumber(), selector);
      // Quotes are stripped and escape sequences undone to get the bare name.
      final String value = StringUtil.unescapeStringCharacters(StringUtil.unquoteString(llValue.getReadableValue()));
      if (value != null) return value;
    }
    catch (DBCannotEvaluateException e) {
      // When evaluation fails, the failure is logged at debug level and the base renderer's value
      // is used instead.
      OCDebuggerLog.LOG.debug(e);
      final String value = super.doComputeValue(driver);
      if (value != null) return value;
    }

    // Reached when the chosen path yields null; a null from the first path does not try the
    // fallback.
    throw new IllegalStateException();
  }
}
