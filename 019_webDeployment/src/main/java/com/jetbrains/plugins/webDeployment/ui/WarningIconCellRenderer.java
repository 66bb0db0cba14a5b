/*
 * Renders a table cell as a label that shows a warning icon, with the warning as its tooltip,
 * whenever the computable gives a non-null text.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.util.NullableComputable;
import com.intellij.util.ui.UIUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** A cell showing a warning icon, with the warning as its tooltip, where the warning (read at paint time) is given. */
public class WarningIconCellRenderer extends JLabel implements TableCellRenderer {
  private final NullableComputable<String> myWarning;

  public WarningIconCellRenderer(NullableComputable<String> warning) {
    myWarning = warning;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The cell's value is ignored; only the computable decides what is shown.
    String warning = myWarning.compute();
    // The one label serves every cell, so the icon and tooltip are set on every call, and a null
    // warning clears both.
    setIcon(warning != null ? UIUtil.getBalloonWarningIcon() : null);
    setToolTipText(warning);
    return this;
  }
}
