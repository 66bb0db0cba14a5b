package com.intellij.application.options;

import javax.swing.JPanel;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractPanel: the fields of a code style page, read from and written to settings. */
public class CodeStyleAbstractPanel {
  private com.intellij.psi.codeStyle.CodeStyleSettings mySettings;
  public CodeStyleAbstractPanel() { }
  protected CodeStyleAbstractPanel(com.intellij.psi.codeStyle.CodeStyleSettings settings) { mySettings = settings; }
  protected com.intellij.psi.codeStyle.CodeStyleSettings getSettings() { return mySettings; }
  public void installPreviewPanel(JPanel p0) { }
  /**
   * The host declares getPanel, resetImpl, apply and isModified abstract; here they give null or
   * false or do nothing.
   */
  public javax.swing.JComponent getPanel() { return null; }
  /** The fields read from the settings: the panel's resetImpl. */
  public void reset(com.intellij.psi.codeStyle.CodeStyleSettings settings) { resetImpl(settings); }
  protected void resetImpl(com.intellij.psi.codeStyle.CodeStyleSettings settings) { }
  public void apply(com.intellij.psi.codeStyle.CodeStyleSettings settings) { }
  public boolean isModified(com.intellij.psi.codeStyle.CodeStyleSettings settings) { return false; }
  public void addPanelToWatch(JPanel p0) { }
}
