/*
 * Shared flow of the member actions: each is offered on class nodes, asks the user for text, and
 * inside a command creates the member with the subclass's create, adds it to the class and updates
 * the builder. Subclasses only turn the trimmed text into a PSI element, and they may narrow
 * availability.
 */
package com.intellij.uml.java.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramCreateNewNodeElementAction;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;

/** Asks for the member's text and adds the member to the class of the node. */
abstract class NewJavaMemberAction extends DiagramCreateNewNodeElementAction<PsiElement, String> {
  NewJavaMemberAction(String name) {
    // The description is built from the name, so "Field" gives "Adds a new field to the class".
    super(name, "Adds a new " + name.toLowerCase() + " to the class", null);
  }

  public boolean isAvailable(DiagramNode<PsiElement> node) {
    return node.getIdentifyingElement() instanceof PsiClass;
  }

  public void perform(DiagramNode<PsiElement> node, final DiagramBuilder builder) {
    final PsiClass psiClass = (PsiClass)node.getIdentifyingElement();
    final String text = Messages.showInputDialog(builder.getProject(), "Enter the new " + getName().toLowerCase(), getName(), null);
    // Cancel gives null and blank input is ignored, so nothing is created in either case.
    if (text == null || text.trim().length() == 0) return;
    // The PSI change runs inside DiagramAction.performCommand under the action's name, with the
    // class passed along.
    DiagramAction.performCommand(builder, new Runnable() {
      public void run() {
        PsiElement member = create(JavaPsiFacade.getInstance(builder.getProject()).getElementFactory(), psiClass, text.trim());
        // A null member from create leaves the class and the diagram unchanged; otherwise the
        // builder update shows the new member.
        if (member != null) {
          psiClass.add(member);
          builder.update();
        }
      }
    }, getName(), null, psiClass);
  }

  protected abstract PsiElement create(PsiElementFactory factory, PsiClass psiClass, String text);
}
