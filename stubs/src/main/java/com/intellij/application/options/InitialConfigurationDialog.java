package com.intellij.application.options;

/** Stand-in for com.intellij.application.options.InitialConfigurationDialog: the first-start settings dialog (the stand-in shows none). */
public class InitialConfigurationDialog {
  public InitialConfigurationDialog(java.awt.Component parent, String colorSettingsPage) { }
  /**
   * Does nothing; the host shows the dialog.
   */
  public void show() { }
}
