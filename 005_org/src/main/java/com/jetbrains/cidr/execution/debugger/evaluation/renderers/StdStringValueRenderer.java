/*
 * Chooses and renders std::string values. create matches on the debugger's best type name or, for
 * struct values, on canonical basic_string names. doComputeValue prefers the readable text of the
 * _M_p data pointer and otherwise falls back to the generic rendering.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;

public class StdStringValueRenderer extends ValueRenderer {
  public StdStringValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  public static ValueRenderer create(OCPhysicalValue value) {
    LLValue var = value.getVar();
    String type = var.getBestType();

    // A type named string whose raw value is the collapsed placeholder {...} is taken even when
    // the value isn't marked as a struct.
    if (type.equals("string") && var.getValue().equals("{...}")) {
      return new StdStringValueRenderer(value, null);
    }
    if (value.hasStructType()) {
      if (type.equals("string") || type.equals("std::string")) {
        return new StdStringValueRenderer(value, null);
      }
      String canonicalName = value.getTypesHelper().getCanonicalCPPTypeName(value);
      // Both the bare name and any specialization such as ::std::basic_string<char, ...> qualify.
      if (canonicalName != null &&
          (canonicalName.equals("::std::basic_string") || canonicalName.startsWith("::std::basic_string<"))) {
        return new StdStringValueRenderer(value, null);
      }
    }
    return null;
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    LLValue p = null;
    try {
      // A failure to find _M_p is only logged; p stays null and the generic rendering is used.
      p = findChildRecursively(myValue.getVar(), "_M_p", driver);
    } catch (DBCannotCollectVariablesException e) {
      OCDebuggerLog.LOG.debug(e);
    }
    // A present, non-false _M_p is shown as its readable text; otherwise the base class renders
    // the value. If neither yields a string, the exception below is thrown.
    if (p != null && p.isTrue()) {
      String readableValue = p.getReadableValue();
      if (readableValue != null) {
        return readableValue;
      }
    } else {
      String value = super.doComputeValue(driver);
      if (value != null) {
        return value;
      }
    }
    throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/evaluation/renderers/StdStringValueRenderer.doComputeValue must not return null");
  }
}
