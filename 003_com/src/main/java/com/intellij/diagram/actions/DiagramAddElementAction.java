/*
 * Base class for the add-element action: subclasses handle the goto step, and the menu text is
 * fixed as Add Element.
 */
package com.intellij.diagram.actions;

import com.intellij.ide.actions.GotoActionBase;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Adds an element to a diagram, chosen by the user. */
public abstract class DiagramAddElementAction extends GotoActionBase {
  public abstract void gotoActionPerformed(AnActionEvent e);

  public String getText() { return "Add Element"; }
}
