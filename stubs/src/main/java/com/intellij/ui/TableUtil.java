package com.intellij.ui;

import com.intellij.openapi.util.Condition;
import java.awt.Point;
import javax.swing.JTable;

/** Stand-in for com.intellij.ui.TableUtil: only what this project calls, see stubs/README.md. */
public class TableUtil {
  public static boolean editCellAt(JTable table, int row, int column) { return table.editCellAt(row, column); }
  public static void scrollSelectionToVisible(JTable table) { int row = table.getSelectedRow(); if (row >= 0) table.scrollRectToVisible(table.getCellRect(row, 0, true)); }
  public static void selectRows(JTable table, int[] rows) { table.clearSelection(); for (int row : rows) table.addRowSelectionInterval(row, row); }
  public static void stopEditing(JTable table) { if (table.isEditing() && table.getCellEditor() != null) table.getCellEditor().stopCellEditing(); }
  /**
   * Does nothing here; IntelliJ's limits selectable cells to those the condition accepts.
   */
  public static void configureAllowedCellSelection(JTable table, Condition<Point> condition) { }
}
