/*
 * Reloads a result panel starting from row 1. It is enabled only when the panel is ready and its
 * current page starts after row 1.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class FirstPageAction extends DumbAwareAction {
  public FirstPageAction() {
    super(null, null, DatabaseIcons.Play_first);
  }

  @Override
  public void update(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // A page already starting at row 1 leaves the action disabled, because it is already the first
    // page.
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageStart() > 1);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    resultPanel.reload(1, false);
  }
}
