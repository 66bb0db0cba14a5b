/*
 * Turns collection values into one comma-separated string before handing off to the default
 * renderer, so a list holding 1.0 and 2.0 shows as "1.0, 2.0".
 */
package org.jetbrains.plugins.ruby.gem.ui;

import java.awt.Component;
import java.util.Collection;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders a gem table cell: text as it is, a collection of values joined by commas. */
public class GemTableCellRenderer extends DefaultTableCellRenderer {
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Object text = value;
    if (value instanceof Collection) {
      StringBuilder sb = new StringBuilder();
      for (Object item : (Collection<?>)value) {
        // The separator goes before every item except the first. An empty collection renders as an
        // empty string.
        if (sb.length() > 0) sb.append(", ");
        sb.append(item);
      }
      text = sb.toString();
    }
    return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
  }
}
