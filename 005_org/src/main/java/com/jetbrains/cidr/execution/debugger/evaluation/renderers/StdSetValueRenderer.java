/*
 * Renders std::set and std::multiset values. It walks the inherited red-black tree and reads each
 * node's payload as a single value of the key type.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.Nullable;

public class StdSetValueRenderer extends StdRbTreeBasedContainerRenderer {
  public StdSetValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected ValueReader createValueReader(DebuggerBackendDriver driver) throws DBCannotEvaluateException, ExecutionException {
    Pair<String, String> types = parseKeyValueTypesFromRbTreeType(myValue, driver);
    // A set's tree has identical key and value types. A mismatch, or types that can't be parsed,
    // is refused rather than read with the wrong layout.
    if (types == null || !types.first.equals(types.second)) {
      throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    }
    return new ValueReader.PrimaryValueReader(this, driver, types.first);
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver driver, ValueCaster caster) throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }

    String type = value.getTypesHelper().getCanonicalCPPTypeName(value);
    // Prefix match on the canonical name, so any template arguments after set or multiset still
    // qualify.
    if (type == null ||
        !type.startsWith("::std::set") && !type.startsWith("::std::multiset")) {
      return null;
    }

    return new StdSetValueRenderer(value, caster);
  }
}
