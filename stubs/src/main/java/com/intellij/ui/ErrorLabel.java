// Stand-in for the host's com.intellij.ui.ErrorLabel: a label that can mark its text as an error.
package com.intellij.ui;

import javax.swing.JLabel;

public class ErrorLabel extends JLabel {
  private boolean myError;

  public ErrorLabel() { }
  public ErrorLabel(String text) { super(text); }

  public boolean isError() { return myError; }
}
