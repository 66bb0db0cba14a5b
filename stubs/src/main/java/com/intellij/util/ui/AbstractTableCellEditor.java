package com.intellij.util.ui;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/** Stand-in for com.intellij.util.ui.AbstractTableCellEditor: a table cell editor with the usual listener handling. */
public abstract class AbstractTableCellEditor extends AbstractCellEditor implements TableCellEditor {
}
