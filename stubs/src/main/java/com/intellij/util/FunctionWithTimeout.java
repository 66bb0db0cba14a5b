// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import java.util.List;

/** Stand-in for com.intellij.util.FunctionWithTimeout: only what this project calls, see stubs/README.md. */
public class FunctionWithTimeout<T> {
  protected void updateValue(List<String> p0) { }
}
