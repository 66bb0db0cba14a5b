/*
 * Opens a dialog to edit per-column filter and ordering settings for a result panel backed by a
 * database table. It shows as toggled on while any column has a filter. Both update and
 * actionPerformed read the panel from the data context. Settings go to the dialog and come back to
 * the panel only when the dialog closes with OK.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class FiltersAndOrderingAction extends AnAction implements Toggleable {
  public FiltersAndOrderingAction() {
    super(null, null, DatabaseIcons.FilterAndOrder);
  }

  @Override
  public void update(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // Disabled when there is no panel, the panel has no database table, or it has no columns.
    boolean disabled = resultPanel == null || resultPanel.getDatabaseTable() == null || resultPanel.getColumns().length == 0
                    || resultPanel.getColumns().length == 0;
    e.getPresentation().setEnabled(!disabled);
    // Visible whenever the panel is backed by a table, so a table with no columns shows the action
    // but disabled.
    e.getPresentation().setVisible(resultPanel != null && resultPanel.getDatabaseTable() != null);
    if (disabled) return;
    boolean selected = false;
    // Only a non-empty filter marks the action as selected; an ordering alone does not.
    for (FiltersAndOrderingDialog.Params param : resultPanel.getColumnParams().values()) {
      if (StringUtil.isNotEmpty(param.filter)) {
        selected = true;
        break;
      }
    }
    // The Toggleable selected property makes the toolbar draw the button as pressed.
    e.getPresentation().putClientProperty(SELECTED_PROPERTY, selected);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null || resultPanel.getColumns().length == 0 || resultPanel.getColumns().length == 0) return;
    final TabularDataHandler.Column[] columns = resultPanel.getColumns();

    final FiltersAndOrderingDialog dialog = new FiltersAndOrderingDialog(resultPanel, resultPanel.getDatabaseTable(), columns);
    dialog.setColumnParams(resultPanel.getColumnParams());
    dialog.show();
    // Any exit other than OK leaves the panel's current settings as they were.
    if (DialogWrapper.OK_EXIT_CODE == dialog.getExitCode()) {
      resultPanel.setColumnParams(dialog.getColumnParams());
    }
  }
}
