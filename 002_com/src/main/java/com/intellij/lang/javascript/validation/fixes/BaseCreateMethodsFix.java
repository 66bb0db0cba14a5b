// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSFunction;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class BaseCreateMethodsFix {
  public static List<String> getFunctionTypes(JSFunction p0) { return null; }
}
