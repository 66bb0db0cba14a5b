/*
 * Toolbar actions that open the table result panel's properties dialog. The base action is shown
 * only inside a database table file editor and passes false to the dialog. The nested Export
 * variant is shown whenever a result panel is present and passes true.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.database.editor.DatabaseTableFileEditor;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

public class ShowPropertiesAction extends DumbAwareAction {

  public ShowPropertiesAction() {
    super(null, null, PlatformIcons.PROPERTIES_ICON);
  }

  public void update(final AnActionEvent e) {
    FileEditor editor = PlatformDataKeys.FILE_EDITOR.getData(e.getDataContext());
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // Both the editor type and the panel must be present, and a failed check hides the action
    // rather than only disabling it.
    e.getPresentation().setEnabledAndVisible(editor instanceof DatabaseTableFileEditor && resultPanel != null);
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;
    resultPanel.showPropertiesDialog(false);
  }

  public static class Export extends ShowPropertiesAction {

    /**
     * Unlike the base action, this ignores the file editor, so it appears wherever a result panel
     * is in the data context.
     */
    public void update(final AnActionEvent e) {
      TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
      e.getPresentation().setEnabledAndVisible(resultPanel != null);
    }

    public void actionPerformed(final AnActionEvent e) {
      TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
      if (resultPanel == null) return;
      resultPanel.showPropertiesDialog(true);
    }
  }

}
