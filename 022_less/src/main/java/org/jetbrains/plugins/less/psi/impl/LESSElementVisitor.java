/*
 * Base visitor for LESS PSI nodes in which each LESS-specific visit method falls back to
 * visitElement, so a subclass can override only the node kinds it cares about and still have every
 * other node reach visitElement.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.plugins.less.psi.LESSMixinInvocation;

public class LESSElementVisitor extends PsiElementVisitor {

  public void visitLESSVariable(LESSVariableImpl lessVariable) {
     visitElement(lessVariable);
   }

  public void visitLESSVariableDeclaration(LESSVariableDeclarationImpl lessVariableDeclaration) {
    visitElement(lessVariableDeclaration);
  }

  public void visitLESSNamespace(LESSNamespace lessNamespace) {
    visitElement(lessNamespace);
  }

  public void visitLESSMixinInvocation(LESSMixinInvocation lessMixinInvocation) {
    visitElement(lessMixinInvocation);
  }
}
