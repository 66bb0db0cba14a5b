package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefExpression;

/** A provider of hash keys that also says what each key's value is. */
public interface DynamicHashKeyProviderEx extends DynamicHashKeyProvider {
  /** The expression the value of the key is matched with; null leaves it to the hash's expression for the provider. */
  @Nullable
  ParamDefExpression getValue(ParamContext context, String key);
}
