// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;

/** Written from its callers in this project: only the members that they use. */
public class JSInsertCastFix implements LocalQuickFix {
  public JSInsertCastFix() {}
  public JSInsertCastFix(String p0) {}
}
