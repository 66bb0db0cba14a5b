// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.gotoByName;

import com.intellij.navigation.NavigationItem;

/** Stand-in for com.intellij.ide.util.gotoByName.GotoClassModel2: only what this project calls, see stubs/README.md. */
public class GotoClassModel2 {
  protected boolean acceptItem(NavigationItem p0) { return false; }
  public String getCheckBoxName() { return null; }
  public String getPromptText() { return null; }
}
