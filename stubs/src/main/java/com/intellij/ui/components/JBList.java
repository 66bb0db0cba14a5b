package com.intellij.ui.components;

import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JList;

/** Stand-in for com.intellij.ui.components.JBList: a list. */
public class JBList extends JList {
  public JBList() {}
  public int getItemsCount() { return getModel().getSize(); }
  public JBList(Object... items) {
    DefaultListModel model = new DefaultListModel();
    for (Object item : items) model.addElement(item);
    setModel(model);
  }
  public JBList(List items) {
    DefaultListModel model = new DefaultListModel();
    for (Object item : items) model.addElement(item);
    setModel(model);
  }
}
