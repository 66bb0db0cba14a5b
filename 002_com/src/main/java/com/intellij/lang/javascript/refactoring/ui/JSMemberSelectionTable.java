// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.ui;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSMemberSelectionTable {
  public JSMemberSelectionTable() {}
  public JSMemberSelectionTable(List p0, Object p1, String p2) {}
}
