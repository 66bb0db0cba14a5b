/*
 * Every visit chain ends in visitElement, which here visits the children. The whole subtree is
 * therefore visited unless an override skips super.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** A JavaScript visitor that descends into the children of every element it visits. */
public class JSRecursiveElementVisitor extends JSElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    element.acceptChildren(this);
  }
}
