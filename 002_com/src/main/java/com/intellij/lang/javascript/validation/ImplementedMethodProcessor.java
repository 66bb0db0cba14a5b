// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class ImplementedMethodProcessor {
  public ImplementedMethodProcessor() {}
  public ImplementedMethodProcessor(JSClass p0) {}
  protected void addNonimplementedFunction(JSFunction p0) { }
  public static class FunctionCollector {
  }
}
