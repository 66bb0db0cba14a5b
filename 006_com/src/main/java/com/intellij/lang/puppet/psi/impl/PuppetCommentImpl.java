/*
 * PSI wrapper for a comment node with no typed accessors; its only behaviour is sending Puppet
 * visitors to visitComment and other visitors to the superclass's generic handling.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetComment;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetCommentImpl extends PuppetPsiCompositeElementImpl
  implements PuppetComment {
  public PuppetCommentImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitComment(this);
    else super.accept(visitor);
  }
}
