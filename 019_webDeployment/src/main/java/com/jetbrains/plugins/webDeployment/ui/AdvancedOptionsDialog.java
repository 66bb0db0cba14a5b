// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

import javax.swing.JPanel;

/** Written from its callers in this project: only the members that they use. */
public class AdvancedOptionsDialog {
  public AdvancedOptionsDialog() {}
  public AdvancedOptionsDialog(JPanel p0, Cloneable p1, Object p2) {}
  public void show() { }
}
