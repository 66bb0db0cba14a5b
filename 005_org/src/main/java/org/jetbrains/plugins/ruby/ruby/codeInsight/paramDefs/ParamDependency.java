/*
 * Generic source of a dependent value; ArgumentValueParamDependency reads it from another argument
 * of the same call.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import org.jetbrains.annotations.Nullable;

/** A value a parameter definition depends on, taken from elsewhere in the same call (e.g. another argument). */
public interface ParamDependency<T> {
  @Nullable
  T getValue(ParamContext context);
}
