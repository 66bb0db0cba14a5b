/*
 * Toolbar action that reloads the current page of the table result panel found in the event's data
 * context. It is enabled only while that panel is ready.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

public class ReloadPageAction extends DumbAwareAction {

  public ReloadPageAction() {
    super(null, null, PlatformIcons.SYNCHRONIZE_ICON);
  }

  @Override
  public void update(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady());
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    // Passes the current page start with the same true flag the next-page action uses, so loading
    // begins where the shown page begins.
    resultPanel.reload(resultPanel.getPageStart(), true);
  }
}
