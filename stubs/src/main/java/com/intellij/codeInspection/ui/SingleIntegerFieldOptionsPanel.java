package com.intellij.codeInspection.ui;

import java.lang.reflect.Field;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Stand-in for com.intellij.codeInspection.ui.SingleIntegerFieldOptionsPanel: a label and a text field bound to an inspection's int field. */
public class SingleIntegerFieldOptionsPanel extends JPanel {
  public SingleIntegerFieldOptionsPanel(String labelString, Object owner, String property) {
    add(new JLabel(labelString));
    JTextField field = new JTextField(String.valueOf(getValue(owner, property)), 4);
    // Stored only when Enter is pressed; IntelliJ's field updates as the text changes.
    field.addActionListener(e -> {
      try {
        Field f = owner.getClass().getField(property);
        f.setInt(owner, Integer.parseInt(field.getText().trim()));
      }
      catch (ReflectiveOperationException | NumberFormatException ignored) {
      }
    });
    add(field);
  }

  private static int getValue(Object owner, String property) {
    try {
      return owner.getClass().getField(property).getInt(owner);
    }
    catch (ReflectiveOperationException e) {
      return 0;
    }
  }
}
