// Stand-in for the host's com.intellij.execution.ui.layout.LayoutStateDefaults.
package com.intellij.execution.ui.layout;

import javax.swing.Icon;

/** Stand-in for com.intellij.execution.ui.layout.LayoutStateDefaults: the initial layout of a runner's tabs. */
public class LayoutStateDefaults {
  /**
   * Ignores all arguments, unlike the IDE.
   */
  public LayoutStateDefaults initTabDefaults(int tabId, String defaultTabText, Icon defaultTabIcon) {
    return this;
  }
}
