/*
 * The add-element action that DiagramExtras hands out by default, shown as Add Class to Diagram.
 * Because DEFAULT_ADD_HANDLER is a static field, every provider that keeps the default shares this
 * one instance.
 */
package com.intellij.diagram.actions;

import com.intellij.ide.util.gotoByName.GotoClassModel2;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

/** Adds a class chosen by name through {@link #createModel(Project)}. */
public class DiagramDefaultAddElementAction extends DiagramAddElementAction {
  public void gotoActionPerformed(AnActionEvent e) { }

  /** The chooser model; subclasses give theirs. */
  protected GotoClassModel2 createModel(Project project) { return null; }

  public String getText() { return "Add Class to Diagram"; }
}
