package com.intellij.ui.components;

/** Stand-in for com.intellij.ui.components.JBCheckBox: a check box. */
public class JBCheckBox extends javax.swing.JCheckBox {
  public JBCheckBox() {}
  public JBCheckBox(String text) { super(text); }
  public JBCheckBox(String text, boolean selected) { super(text, selected); }
}
