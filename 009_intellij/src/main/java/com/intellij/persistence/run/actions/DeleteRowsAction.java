/*
 * Offers deleting rows in an editable result table panel, reusing the inherited delete action with
 * a row-removal icon. update shows it only for editable panels and enables it when the panel is
 * ready and at least one row is selected.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.actions.DeleteAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class DeleteRowsAction extends DeleteAction implements DumbAware {
  public DeleteRowsAction() {
    super(null, null, DatabaseIcons.RemoveRow);
  }

  public void update(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    final boolean visible = resultPanel != null && resultPanel.isEditable();
    e.getPresentation().setVisible(visible);
    // Because visible already implies a non-null panel, the dereferences here are reached only
    // when a panel exists.
    e.getPresentation().setEnabled(visible && resultPanel.isReady() && resultPanel.getTable().getSelectedRowCount() > 0);
  }
}
