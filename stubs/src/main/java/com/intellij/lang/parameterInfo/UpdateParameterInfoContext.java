// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.parameterInfo;

/** Stand-in for com.intellij.lang.parameterInfo.UpdateParameterInfoContext: only what this project calls, see stubs/README.md. */
public class UpdateParameterInfoContext {
}
