package com.intellij.ui;

import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.ui.ListCellRendererWrapper: only what this project calls, see stubs/README.md. */
public abstract class ListCellRendererWrapper<T> implements ListCellRenderer {
  private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();
  public abstract void customize(JList list, T value, int index, boolean selected, boolean hasFocus);
  public void setText(String text) { delegate.setText(text); }
  public void setIcon(Icon icon) { delegate.setIcon(icon); }
  public void setToolTipText(String text) { delegate.setToolTipText(text); }
  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    delegate.getListCellRendererComponent(list, value, index, selected, hasFocus);
    customize(list, (T)value, index, selected, hasFocus);
    return delegate;
  }
}
