/*
 * Renders std::tr1::unordered_map values through the inherited hashtable walk. createValueReader
 * parses the hashtable type, keeps the parameters and reads each element as a key/value pair.
 * isCachingHashcodes answers from those stored parameters, so it can only succeed after
 * createValueReader has run.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.Nullable;

public class StdUnorderedMapValueRenderer extends StdHashtableBasedContainerRenderer {
  public StdUnorderedMapValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  /**
   * Set only by a successful createValueReader; null before that.
   */
  private HashtableParams hashtableParams;

  @Override
  protected ValueReader createValueReader(DebuggerBackendDriver driver) throws DBCannotEvaluateException, ExecutionException {
    HashtableParams p = parseHashtableType(myValue, driver);
    // Parameters describing a set are refused, since a map element needs separate key and value
    // types.
    if (p == null || p.isSet()) {
      throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    }
    hashtableParams = p;
    return new ValueReader.MapValueReader(this, driver, p.getValue());
  }

  @Override
  protected boolean isCachingHashcodes() throws DBCannotEvaluateException {
    // When called before createValueReader, or after it failed, there is nothing to answer from,
    // so the type is reported as unparseable.
    if (hashtableParams == null) throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    return hashtableParams.isCaching();
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver driver, ValueCaster caster) throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }

    String type = value.getTypesHelper().getCanonicalCPPTypeName(value);
    if (type == null ||
        !type.startsWith("::std::tr1::unordered_map")) {
      return null;
    }

    return new StdUnorderedMapValueRenderer(value, caster);
  }
}
