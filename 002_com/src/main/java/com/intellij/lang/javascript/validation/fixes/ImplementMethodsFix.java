// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.util.containers.MultiMap;

/** Written from its callers in this project: only the members that they use. */
public class ImplementMethodsFix {
  public ImplementMethodsFix() {}
  public ImplementMethodsFix(JSClass p0) {}
  public static String defaultValueOfType(String p0) { return null; }
  public String buildFunctionText(JSFunction p0, MultiMap p1) { return null; }
}
