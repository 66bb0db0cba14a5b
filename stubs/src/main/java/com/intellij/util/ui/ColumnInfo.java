package com.intellij.util.ui;

import java.util.Comparator;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** Stand-in for com.intellij.util.ui.ColumnInfo: only what this project calls, see stubs/README.md. */
public class ColumnInfo<T0, T1> {
  public static final ColumnInfo[] EMPTY_ARRAY = new ColumnInfo[0];
  private final String myName;

  public ColumnInfo() { this(""); }

  public ColumnInfo(String name) { myName = name; }

  public String getName() { return myName; }
  public int getWidth(JTable p0) { return 0; }
  public void setValue(T0 p0, T1 p1) { }
  public boolean isCellEditable(T0 p0) { return false; }
  /**
   * Returns null here, where the host returns String.class.
   */
  public Class getColumnClass() { return null; }
  public T1 valueOf(T0 p0) { return null; }
  public TableCellRenderer getRenderer(T0 p0) { return null; }
  public Comparator<T0> getComparator() { return null; }
  public String getPreferredStringValue() { return null; }
  public int getAdditionalWidth() { return 0; }
  public String getTooltipText() { return null; }
  public TableCellEditor getEditor(T0 p0) { return null; }
  public <R> R getColumnInfos() { return null; }
}
