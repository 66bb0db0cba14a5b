// Stand-in for the host's com.intellij.ui.PasswordFieldPanel: a labelled password field.
package com.intellij.ui;

import javax.swing.JPasswordField;

public class PasswordFieldPanel extends AbstractFieldPanel {
  private final JPasswordField myPasswordField;

  public PasswordFieldPanel() { this(new JPasswordField(30)); }
  private PasswordFieldPanel(JPasswordField field) {
    super(field);
    myPasswordField = field;
  }

  @Override
  public String getText() { return new String(myPasswordField.getPassword()); }
  @Override
  public void setText(String text) { myPasswordField.setText(text); }
}
