// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.inspections.actionscript;

import com.intellij.lang.javascript.psi.JSFunction;

/** Written from its callers in this project: only the members that they use. */
public class JSUntypedDeclarationInspection {
  public static <R> R detectTypeFromUsage(JSFunction p0, Object p1) { return null; }
}
