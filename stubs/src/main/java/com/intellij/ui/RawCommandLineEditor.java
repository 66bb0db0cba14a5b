package com.intellij.ui;

/** Stand-in for com.intellij.ui.RawCommandLineEditor: only what this project calls, see stubs/README.md. */
public class RawCommandLineEditor extends javax.swing.JPanel {
  private final javax.swing.JTextField myTextField = new javax.swing.JTextField();
  public RawCommandLineEditor() { super(new java.awt.BorderLayout()); add(myTextField, java.awt.BorderLayout.CENTER); }
  public String getText() { return myTextField.getText(); }
  public void setText(String text) { myTextField.setText(text == null ? "" : text); }
  public javax.swing.JTextField getTextField() { return myTextField; }
  /**
   * Ignored here, as this stub has no expand dialog to title.
   */
  public void setDialogCaption(String caption) { }
}
