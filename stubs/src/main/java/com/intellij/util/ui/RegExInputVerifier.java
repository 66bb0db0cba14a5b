package com.intellij.util.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/** Stand-in for com.intellij.util.ui.RegExInputVerifier: accepts a formatted field whose text is a valid regular expression. */
public class RegExInputVerifier extends InputVerifier {
  @Override
  public boolean verify(JComponent input) {
    if (!(input instanceof JFormattedTextField)) return true;
    JFormattedTextField field = (JFormattedTextField)input;
    JFormattedTextField.AbstractFormatter formatter = field.getFormatter();
    if (formatter == null) return true;
    try {
      formatter.stringToValue(field.getText());
      return true;
    }
    catch (java.text.ParseException e) {
      return false;
    }
  }
}
