package com.intellij.ui;

import java.awt.Component;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.ui.ColoredListCellRendererWrapper: a list cell renderer that appends coloured text fragments. */
public class ColoredListCellRendererWrapper<T> extends SimpleColoredComponent implements ListCellRenderer {
  protected void doCustomize(JList list, T value, int index, boolean selected, boolean hasFocus) { }

  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    clear();
    doCustomize(list, (T)value, index, selected, hasFocus);
    return this;
  }
}
