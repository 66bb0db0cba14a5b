package com.intellij.ui;

import javax.swing.JTable;

/** Stand-in for com.intellij.ui.TableSpeedSearch: typing in a table selects the first cell whose text matches. */
public class TableSpeedSearch {
  private final JTable myTable;
  private SpeedSearchComparator myComparator = new SpeedSearchComparator();

  /**
   * Installs no key listener here, so typing selects nothing, unlike IntelliJ's.
   */
  public TableSpeedSearch(JTable table) {
    myTable = table;
  }

  public void setComparator(SpeedSearchComparator comparator) {
    myComparator = comparator;
  }

  public SpeedSearchComparator getComparator() {
    return myComparator;
  }

  public JTable getComponent() {
    return myTable;
  }
}
