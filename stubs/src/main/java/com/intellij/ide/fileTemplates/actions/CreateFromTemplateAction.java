// Stand-in for the host's com.intellij.ide.fileTemplates.actions.CreateFromTemplateAction: the "new file from template" action.
package com.intellij.ide.fileTemplates.actions;

import com.intellij.ide.IdeView;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiDirectory;

public class CreateFromTemplateAction extends AnAction {
  private final FileTemplate myTemplate;

  public CreateFromTemplateAction(FileTemplate template) {
    myTemplate = template;
  }

  public FileTemplate getTemplate() { return myTemplate; }

  /** The directory the new file goes to; the stand-in host has no views to choose one from. */
  protected PsiDirectory getTargetDirectory(DataContext dataContext, IdeView view) { return null; }

  /** The stand-in host makes no files from templates. */
  @Override
  public void actionPerformed(AnActionEvent e) { }
}
