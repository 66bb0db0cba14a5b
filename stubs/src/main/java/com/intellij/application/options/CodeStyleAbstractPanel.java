// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options;

import javax.swing.JPanel;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractPanel: only what this project calls, see stubs/README.md. */
public class CodeStyleAbstractPanel {
  public void installPreviewPanel(JPanel p0) { }
  public void addPanelToWatch(JPanel p0) { }
}
