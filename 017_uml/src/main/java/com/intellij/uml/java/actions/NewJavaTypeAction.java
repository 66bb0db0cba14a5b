/*
 * Works in two steps: prepare asks for a name in an input dialog, then createElement makes the
 * type in the directory the event selects and adds it to the diagram model. Subclasses decide what
 * kind of type create makes, and the label given to the constructor names the action and,
 * lowercased, fills its description and prompt.
 */
package com.intellij.uml.java.actions;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

/** Asks for a name and creates a new top-level Java type in the selected directory. */
abstract class NewJavaTypeAction extends DiagramCreateNewElementAction<PsiElement, String> {
  NewJavaTypeAction(String name) {
    super(name, "Creates a new " + name.toLowerCase(), null);
  }

  public String prepare(AnActionEvent e) {
    return Messages.showInputDialog(e.getProject(), "Enter a new " + getName().toLowerCase() + " name", getName(), null);
  }

  /** Null when no name was given or no directory is selected. */
  public PsiElement createElement(DiagramDataModel<PsiElement> model, String name, AnActionEvent e) {
    PsiElement selected = e.getData(LangDataKeys.PSI_ELEMENT);
    // A null name, a blank one such as three spaces that trims to empty, or a selection that is
    // not a directory stops here before anything is made.
    if (name == null || name.trim().length() == 0 || !(selected instanceof PsiDirectory)) return null;
    PsiClass created = create(JavaDirectoryService.getInstance(), (PsiDirectory)selected, name.trim());
    // Only a type that was really made is added, so a failed create leaves the model as it was.
    if (created != null) model.addElement(created);
    return created;
  }

  protected abstract PsiClass create(JavaDirectoryService service, PsiDirectory directory, String name);
}
