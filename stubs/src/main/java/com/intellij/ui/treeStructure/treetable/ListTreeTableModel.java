package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.ColumnInfo;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/** Stand-in for com.intellij.ui.treeStructure.treetable.ListTreeTableModel: a tree of nodes whose columns are column infos. */
public class ListTreeTableModel extends DefaultTreeModel implements TreeTableModel {
  private final ColumnInfo[] myColumns;

  public ListTreeTableModel(TreeNode root, ColumnInfo[] columns) {
    super(root);
    myColumns = columns;
  }

  public ColumnInfo[] getColumns() { return myColumns; }
  public int getColumnCount() { return myColumns.length; }
  public String getColumnName(int column) { return myColumns[column].getName(); }
  public Class getColumnClass(int column) { return myColumns[column].getColumnClass(); }
  @SuppressWarnings("unchecked")
  public Object getValueAt(Object node, int column) { return myColumns[column].valueOf(node); }
}
