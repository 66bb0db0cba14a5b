/*
 * Toolbar action that moves a table result panel, found through the event's data context, to its
 * next page. It is enabled only while the panel is ready and the current page ends before the
 * panel's total.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class NextPageAction extends DumbAwareAction {

  public NextPageAction() {
    super(null, null, DatabaseIcons.Play_forward);
  }

  @Override
  public void update(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageEnd() < resultPanel.getTotal());
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    // The next page begins one position past the current page end, so a page ending at 100 reloads
    // from 101.
    resultPanel.reload(resultPanel.getPageEnd() + 1, true);
  }
}
