// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.parameterInfo;

/** Stand-in for com.intellij.lang.parameterInfo.CreateParameterInfoContext: only what this project calls, see stubs/README.md. */
public class CreateParameterInfoContext {
}
