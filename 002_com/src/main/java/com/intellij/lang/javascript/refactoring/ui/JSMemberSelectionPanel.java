// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.util.ui.Table;

/** Written from its callers in this project: only the members that they use. */
public class JSMemberSelectionPanel {
  public Table getTable() { return null; }
}
