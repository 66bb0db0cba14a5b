// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.parameterInfo;

/** Stand-in for com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport: only what this project calls, see stubs/README.md. */
public interface ParameterInfoHandlerWithTabActionSupport<T0, T1, T2> {
  default T0 findElementForParameterInfo(CreateParameterInfoContext p0) { return null; }
}
