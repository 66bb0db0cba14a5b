// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.ui;

import javax.swing.JComponent;

/** Stand-in for com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel: only what this project calls, see stubs/README.md. */
public class SingleCheckboxOptionsPanel extends JComponent {
  public SingleCheckboxOptionsPanel() {}
  /**
   * Shows nothing, unlike IntelliJ's bound check box.
   */
  public SingleCheckboxOptionsPanel(Object p0, Object p1, String p2) {}
}
