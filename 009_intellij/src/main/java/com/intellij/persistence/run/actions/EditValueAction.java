/*
 * Starts in-place editing of the one selected cell in an editable result panel. It is visible only
 * in popup menus.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.table.TableView;

public class EditValueAction extends AnAction implements DumbAware {
  public EditValueAction() {
    super(null, null, null);
  }

  @Override
  public void update(AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // True only when the context holds a result panel that is editable; both visibility and
    // enablement depend on it.
    final boolean inDialog = resultPanel != null && resultPanel.isEditable();
    final TableView<TabularDataHandler.Row> table = inDialog ? resultPanel.getTable() : null;
    e.getPresentation().setVisible(ActionPlaces.isPopupPlace(e.getPlace()) && inDialog);
    // Enabled only when the panel is ready and exactly one row and one column are selected.
    e.getPresentation().setEnabled(inDialog && resultPanel.isReady() && table.getSelectedRowCount() == 1 && table.getSelectedColumnCount() == 1);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    final TableView<TabularDataHandler.Row> table = resultPanel.getTable();
    // Edits the cell at the selected row and column; update's single-cell check is what makes this
    // position unambiguous.
    table.editCellAt(table.getSelectedRow(), table.getSelectedColumn());
  }
}
