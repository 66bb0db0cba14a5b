/*
 * Renders std::map and std::multimap values as key/value children. create accepts only struct
 * values whose canonical C++ type name starts with one of the two prefixes. The red-black tree
 * walk is inherited, and createValueReader supplies the reader that turns each node's payload into
 * a key/value pair.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.Nullable;

public class StdMapValueRenderer extends StdRbTreeBasedContainerRenderer {

  public StdMapValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected ValueReader createValueReader(DebuggerBackendDriver driver) throws DBCannotEvaluateException, ExecutionException {
    // Key and value types are taken from the underlying tree type. Equal types describe a
    // set-shaped tree, so both a null result and equal types are refused.
    Pair<String, String> types = parseKeyValueTypesFromRbTreeType(myValue, driver);
    if (types == null || types.first.equals(types.second)) {
      throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    }

    return new ValueReader.MapValueReader(this, driver, types.second);
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver driver, ValueCaster caster) throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }

    String type = value.getTypesHelper().getCanonicalCPPTypeName(value);
    if (type == null ||
        !type.startsWith("::std::map") && !type.startsWith("::std::multimap")) {
      return null;
    }

    return new StdMapValueRenderer(value, caster);
  }
}
