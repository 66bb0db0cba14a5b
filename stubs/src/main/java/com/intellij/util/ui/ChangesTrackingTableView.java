// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.ChangesTrackingTableView: only what this project calls, see stubs/README.md. */
public class ChangesTrackingTableView<T> {
  protected void onCellValueChanged(int p0, int p1, Object p2) { }
  protected void onEditingStopped() { }
}
