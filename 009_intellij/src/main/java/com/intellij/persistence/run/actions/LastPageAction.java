/*
 * Reloads a result panel so that its last page is shown. It is enabled only when the panel is
 * ready and the current page ends before the total row count.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class LastPageAction extends DumbAwareAction {
  public LastPageAction() {
    super(null, null, DatabaseIcons.Play_last);
  }

  @Override
  public void update(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageEnd() < resultPanel.getTotal());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    // The start row is the total minus the current page size plus one. With 120 rows and a page
    // size of 50 it is 71, so the page covers rows 71..120.
    resultPanel.reload(resultPanel.getTotal() - resultPanel.getCurrentPageSize() + 1, true);
  }
}
