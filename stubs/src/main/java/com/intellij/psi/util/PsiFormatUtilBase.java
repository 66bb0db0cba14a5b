// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiFormatUtilBase: only what this project calls, see stubs/README.md. */
public class PsiFormatUtilBase {
  public Object SHOW_FQ_NAME;
  public Object SHOW_NAME;
  public Object SHOW_TYPE;
  public Object TYPE_AFTER;
  public Object SHOW_PARAMETERS;
  public boolean testOption(int p0, int p1) { return false; }
  public void appendSpaceIfNeeded(StringBuilder p0) { }
  public boolean testAll(int p0, Object p1, Object p2) { return false; }
}
