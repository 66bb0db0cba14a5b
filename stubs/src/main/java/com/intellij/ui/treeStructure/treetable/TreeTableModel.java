package com.intellij.ui.treeStructure.treetable;

import javax.swing.tree.TreeModel;

/** Stand-in for com.intellij.ui.treeStructure.treetable.TreeTableModel: a tree whose nodes have a value in each column. */
public interface TreeTableModel extends TreeModel {
  int getColumnCount();
  String getColumnName(int column);
  Class getColumnClass(int column);
  Object getValueAt(Object node, int column);
}
