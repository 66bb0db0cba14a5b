/*
 * Creates the cell editor for a BLOB column: asks ObjectUiFactory whether the panel's column is
 * nullable, then hands that flag, the panel, the column and this factory to a new BlobCellEditor
 * on every call.
 */
package com.intellij.persistence.run.ui;

import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.util.PairFunction;

/**
 * Builds BLOB cell editors, offering Set NULL only for nullable columns.
 */
final class BlobCellEditorFactory implements PairFunction<TableResultPanel,TabularDataHandler.Column,javax.swing.table.TableCellEditor> {
  public javax.swing.table.TableCellEditor fun(TableResultPanel panel, TabularDataHandler.Column column) {
    boolean nullable = ObjectUiFactory.isNullable(panel, column);
    return new BlobCellEditor(this, null, true, panel, column, nullable);
  }
}
