// Stand-in for the host's com.intellij.ui.ColoredListCellRenderer: a list cell renderer drawing colored text.
package com.intellij.ui;

import java.awt.Component;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class ColoredListCellRenderer extends SimpleColoredComponent implements ListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    clear();
    customizeCellRenderer(list, value, index, selected, hasFocus);
    return this;
  }

  protected abstract void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus);
}
