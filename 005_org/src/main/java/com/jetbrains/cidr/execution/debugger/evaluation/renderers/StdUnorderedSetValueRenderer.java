/*
 * Renders std::tr1::unordered_set values through the inherited hashtable walk, reading each
 * element as one value of the key type. createValueReader must succeed before isCachingHashcodes,
 * because it stores the parsed hashtable parameters that isCachingHashcodes reads.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.Nullable;

public class StdUnorderedSetValueRenderer extends StdHashtableBasedContainerRenderer {
  /**
   * Parsed hashtable parameters; null until createValueReader succeeds.
   */
  private HashtableParams hashtableParams;

  @Override
  protected boolean isCachingHashcodes() throws DBCannotEvaluateException {
    // Without parsed parameters the answer is unknown, so the call fails as an unparseable type.
    if (hashtableParams == null) throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    return hashtableParams.isCaching();
  }

  @Override
  protected ValueReader createValueReader(DebuggerBackendDriver driver) throws DBCannotEvaluateException, ExecutionException {
    HashtableParams p = parseHashtableType(myValue, driver);
    // Only parameters marked as a set are accepted; map-shaped tables are refused.
    if (p == null || !p.isSet()) {
      throw new DBCannotEvaluateException(cantParseType(myValue.getType()));
    }
    hashtableParams = p;
    return new ValueReader.PrimaryValueReader(this, driver, hashtableParams.getKey());
  }

  public StdUnorderedSetValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver driver, ValueCaster caster) throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }

    String type = value.getTypesHelper().getCanonicalCPPTypeName(value);
    // The prefix match keeps any template arguments after the name.
    if (type == null ||
        !type.startsWith("::std::tr1::unordered_set")) {
      return null;
    }

    return new StdUnorderedSetValueRenderer(value, caster);
  }
}
