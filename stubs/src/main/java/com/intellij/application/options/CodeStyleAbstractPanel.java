package com.intellij.application.options;

import javax.swing.JPanel;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractPanel: only what this project calls, see stubs/README.md. */
public class CodeStyleAbstractPanel {
  private com.intellij.psi.codeStyle.CodeStyleSettings mySettings;
  public CodeStyleAbstractPanel() { }
  protected CodeStyleAbstractPanel(com.intellij.psi.codeStyle.CodeStyleSettings settings) { mySettings = settings; }
  protected com.intellij.psi.codeStyle.CodeStyleSettings getSettings() { return mySettings; }
  public void installPreviewPanel(JPanel p0) { }
  public void addPanelToWatch(JPanel p0) { }
}
