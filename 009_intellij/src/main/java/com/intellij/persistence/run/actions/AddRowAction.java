/*
 * Controls adding a row to an editable result table panel taken from the event's data context.
 * update shows the action only for editable panels. It enables the action only when the panel is
 * ready, has at least one shown column, and every column of the underlying table that would need a
 * value is among the shown columns. actionPerformed then asks the panel to insert the row.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class AddRowAction extends DumbAwareAction {
  public AddRowAction() {
    super(null, null, DatabaseIcons.AddRow);
  }

  @Override
  public void update(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // The later dereferences guarded by visible rely on visible implying a non-null panel, through
    // short-circuit evaluation.
    final boolean visible = resultPanel != null && resultPanel.isEditable();
    e.getPresentation().setVisible(visible);

    // Columns are fetched only for a visible panel, so columns.length below is evaluated only when
    // columns is non-null.
    final TabularDataHandler.Column[] columns = visible ? resultPanel.getColumns() : null;
    // A visible panel may still have no table; then the column check below is skipped, and enabled
    // depends only on readiness and column count.
    final DatabaseTableLongInfo table = resultPanel == null ? null : resultPanel.getDatabaseTable();
    boolean enabled = visible && resultPanel.isReady() && columns.length > 0;
    // a row can't be inserted if a required column without default is not shown
    if (enabled && table != null) {
      for (DatabaseColumnInfo columnInfo : table.getColumns()) {
        String name = columnInfo.getName();
        boolean found = false;
        for (TabularDataHandler.Column column : columns) {
          // The third argument false makes the match ignore case, so a table column named ID is
          // found among shown columns named id.
          if (Comparing.strEqual(name, column.name, false)) {
            found = true;
            break;
          }
        }
        // A missing column blocks insertion only when all three escapes fail, so a hidden nullable
        // column leaves the action enabled. A single blocking column is enough, so the scan stops
        // at the first one.
        if (!found && !columnInfo.isAutoIncrement() && columnInfo.getDefault() == null && !columnInfo.isNullable()) {
          enabled = false;
          break;
        }
      }
    }
    e.getPresentation().setEnabled(enabled);
  }

  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    resultPanel.insertRow();
  }
}
