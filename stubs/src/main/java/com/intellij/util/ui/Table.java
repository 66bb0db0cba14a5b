package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.Table: the host's table. */
public class Table extends com.intellij.ui.table.JBTable {
  public Table() { }
}
