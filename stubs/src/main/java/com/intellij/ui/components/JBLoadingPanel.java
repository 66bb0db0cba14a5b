// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

import com.intellij.openapi.editor.SelectionModel;
import com.intellij.util.ui.ListTableModel;
import java.awt.Color;
import java.awt.Font;
import java.util.List;
import javax.swing.JScrollPane;

/** Stand-in for com.intellij.ui.components.JBLoadingPanel: only what this project calls, see stubs/README.md. */
public class JBLoadingPanel {
  public void setLoadingText(String p0) { }
  public <R> R getEmptyText() { return null; }
  public void startLoading() { }
  public void setSelectionMode(int p0) { }
  public void setCellSelectionEnabled(boolean p0) { }
  public void setAutoResizeMode(int p0) { }
  public <R> R getBackground() { return null; }
  public void setShowGrid(boolean p0) { }
  public void putClientProperty(String p0, Boolean p1) { }
  public <R> R getTableHeader() { return null; }
  public void add(JScrollPane p0, String p1) { }
  public SelectionModel getSelectionModel() { return null; }
  public void setFont(Font p0) { }
  public <R> R getFontMetrics(Font p0) { return null; }
  public <R> R getRowMargin() { return null; }
  public void setEnableAntialiasing(boolean p0) { }
  public <R> R getColumnModel() { return null; }
  public void setForeground(Color p0) { }
  public void setBackground(Color p0) { }
  public void setGridColor(Color p0) { }
  public void revalidate() { }
  public <R> R getParent() { return null; }
  public void setModelAndUpdateColumns(ListTableModel p0) { }
  public <R> R getRowSorter() { return null; }
  public int getColumnCount() { return 0; }
  public void setItems(List p0) { }
  public void stopLoading() { }
  public <R> R convertRowIndexToView(int p0) { return null; }
  public <R> R getSelectedRows() { return null; }
  public <R> R getColumnInfos() { return null; }
  public <R> R convertRowIndexToModel(int p0) { return null; }
  public <R> R convertColumnIndexToModel(int p0) { return null; }
  public <R> R getSelectedColumns() { return null; }
  public void updateColumnSizes() { }
  public void setPreferredSize(Object p0) { }
  public <R> R getFont() { return null; }
  public void repaint() { }
}
