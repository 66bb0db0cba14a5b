/*
 * Toolbar action that moves a table result panel, found through the event's data context, back a
 * page. It is enabled only while the panel is ready and the current page starts after position 1.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;

import icons.DatabaseIcons;

public class PreviousPageAction extends DumbAwareAction {

  public PreviousPageAction() {
    super(null, null, DatabaseIcons.Play_back);
  }

  @Override
  public void update(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageStart() > 1);
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    // Passes the current page start, clamped to at least 1, with false as the second argument
    // where the next-page and reload actions pass true.
    resultPanel.reload(Math.max(1, resultPanel.getPageStart()), false);
  }
}
