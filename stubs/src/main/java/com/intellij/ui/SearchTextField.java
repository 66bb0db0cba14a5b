package com.intellij.ui;

/** Stand-in for com.intellij.ui.SearchTextField: a text field for a search, with a history in the host. */
public class SearchTextField extends javax.swing.JPanel {
  private final javax.swing.JTextField myTextField = new javax.swing.JTextField();

  public SearchTextField() { this(true); }
  /**
   * The history flag is ignored; no history popup here.
   */
  public SearchTextField(boolean historyEnabled) {
    super(new java.awt.BorderLayout());
    add(myTextField, java.awt.BorderLayout.CENTER);
  }

  public String getText() { return myTextField.getText(); }
  public void setText(String text) { myTextField.setText(text); }
}
