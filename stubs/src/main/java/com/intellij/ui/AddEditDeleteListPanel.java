// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.event.ListDataListener;

/** Stand-in for com.intellij.ui.AddEditDeleteListPanel: only what this project calls, see stubs/README.md. */
public class AddEditDeleteListPanel<T> {
  public Object myListModel;
  public void addListDataListener(ListDataListener p0) { }
}
