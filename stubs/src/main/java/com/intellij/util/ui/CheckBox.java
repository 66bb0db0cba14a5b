package com.intellij.util.ui;

import java.lang.reflect.Field;
import javax.swing.JCheckBox;

/** Stand-in for com.intellij.util.ui.CheckBox: a check box bound to a public boolean field of an owner (an inspection). */
public class CheckBox extends JCheckBox {
  public CheckBox(String label, Object owner, String property) {
    super(label, getValue(owner, property));
    addItemListener(e -> setValue(owner, property, isSelected()));
  }

  private static boolean getValue(Object owner, String property) {
    try {
      Field field = owner.getClass().getField(property);
      return field.getBoolean(owner);
    }
    catch (ReflectiveOperationException e) {
      return false;
    }
  }

  private static void setValue(Object owner, String property, boolean selected) {
    try {
      Field field = owner.getClass().getField(property);
      field.setBoolean(owner, selected);
    }
    catch (ReflectiveOperationException ignored) {
    }
  }
}
