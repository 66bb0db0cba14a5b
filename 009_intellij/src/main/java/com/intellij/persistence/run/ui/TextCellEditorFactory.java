/*
 * Creates a new text cell editor on each call, handing TextCellEditor this factory, the panel, the
 * column and ObjectUiFactory's nullability answer.
 */
package com.intellij.persistence.run.ui;

import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.util.PairFunction;

/**
 * Builds text cell editors; lob marks columns whose loaded files are always kept as file
 * references.
 */
final class TextCellEditorFactory implements PairFunction<TableResultPanel,TabularDataHandler.Column,javax.swing.table.TableCellEditor> {
  /**
   * Not final and package-visible, so code in this package can read or change it after
   * construction.
   */
  boolean lob;

  TextCellEditorFactory(boolean lob) {
    this.lob = lob;
  }

  public javax.swing.table.TableCellEditor fun(TableResultPanel panel, TabularDataHandler.Column column) {
    boolean nullable = ObjectUiFactory.isNullable(panel, column);
    return new TextCellEditor(this, null, true, panel, column, nullable);
  }
}
