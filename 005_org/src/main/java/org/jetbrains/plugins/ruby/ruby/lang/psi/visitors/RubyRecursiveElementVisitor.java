/*
 * Makes any visit that falls back to visitElement descend through the element's children, so the
 * whole subtree is covered.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

import com.intellij.psi.PsiElement;

/**
 * Ruby visitor that walks the whole subtree: every element's children are visited after it.
 */
public class RubyRecursiveElementVisitor extends RubyElementVisitor {
  @Override
  public void visitElement(final PsiElement element) {
    element.acceptChildren(this);
  }
}
