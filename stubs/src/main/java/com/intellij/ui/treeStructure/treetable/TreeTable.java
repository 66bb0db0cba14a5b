package com.intellij.ui.treeStructure.treetable;

import javax.swing.JTable;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/** Stand-in for com.intellij.ui.treeStructure.treetable.TreeTable: a table whose rows are the visible rows of a tree. */
public class TreeTable extends JTable {
  private TreeTableTree myTree;

  public TreeTable(TreeTableModel model) {
    setModel(model);
  }

  public TreeTableTree getTree() { return myTree; }

  public void setModel(final TreeTableModel model) {
    final boolean rootVisible = myTree == null || myTree.isRootVisible();
    myTree = new TreeTableTree(model);
    myTree.setRootVisible(rootVisible);
    final AbstractTableModel rows = new AbstractTableModel() {
      public int getRowCount() { return myTree.getRowCount(); }
      public int getColumnCount() { return model.getColumnCount(); }
      public String getColumnName(int column) { return model.getColumnName(column); }
      public Object getValueAt(int row, int column) {
        final TreePath path = myTree.getPathForRow(row);
        return path == null ? null : model.getValueAt(path.getLastPathComponent(), column);
      }
    };
    myTree.addTreeExpansionListener(new TreeExpansionListener() {
      public void treeExpanded(TreeExpansionEvent event) { rows.fireTableDataChanged(); }
      public void treeCollapsed(TreeExpansionEvent event) { rows.fireTableDataChanged(); }
    });
    setModel(rows);
  }

  public void setRootVisible(boolean visible) {
    myTree.setRootVisible(visible);
    ((AbstractTableModel)getModel()).fireTableDataChanged();
  }
}
