// Stand-in for the host's com.intellij.ide.actions.DeleteAction: the delete action; it asks the context's delete provider.
package com.intellij.ide.actions;

import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;

import javax.swing.Icon;

public class DeleteAction extends AnAction {
  public DeleteAction() { }
  public DeleteAction(String text, String description, Icon icon) { super(text, description, icon); }

  protected DeleteProvider getDeleteProvider(DataContext dataContext) {
    return PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getData(dataContext);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataContext dataContext = e.getDataContext();
    DeleteProvider provider = getDeleteProvider(dataContext);
    if (provider != null && provider.canDeleteElement(dataContext)) provider.deleteElement(dataContext);
  }

  @Override
  public void update(AnActionEvent e) {
    DataContext dataContext = e.getDataContext();
    DeleteProvider provider = getDeleteProvider(dataContext);
    e.getPresentation().setEnabled(provider != null && provider.canDeleteElement(dataContext));
  }
}
