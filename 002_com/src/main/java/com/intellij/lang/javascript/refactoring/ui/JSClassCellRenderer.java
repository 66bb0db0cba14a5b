/*
 * Labels list and combo box cells with a class's qualified name. Values that are not classes keep
 * the default text.
 */
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a class in a list or combo box by its qualified name (its plain name when it has none). */
public class JSClassCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The default rendering runs first so that selection colours and focus come from the list;
    // only the text is then replaced.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof JSClass) {
      JSClass aClass = (JSClass)value;
      String name = aClass.getQualifiedName();
      // Falls back to the short name when the class has no qualified name.
      setText(name != null ? name : aClass.getName());
    }
    return this;
  }
}
