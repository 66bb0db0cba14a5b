// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.popup.list;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.ui.popup.list.ListPopupImpl: only what this project calls, see stubs/README.md. */
public class ListPopupImpl {
  public Object myTextLabel;
  protected ListCellRenderer getListElementRenderer() { return null; }
  protected JComponent createItemComponent() { return null; }
  protected void customizeComponent(JList p0, Object p1, boolean p2) { }
}
