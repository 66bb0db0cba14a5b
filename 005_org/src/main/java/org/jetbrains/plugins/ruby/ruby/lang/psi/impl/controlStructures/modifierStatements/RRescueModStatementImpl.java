/*
 * Implements the PSI element for a statement with a rescue modifier, and dispatches Ruby visitors
 * to visitRRescueModStatement. It exposes two RPsiElement children: getStatement takes the first
 * one in tree order, and getRescueStatement asks RubyPsiUtil.getChildByFilter for the one at index
 * 1.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RConditionalStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RRescueModStatementImpl extends RConditionalStatementImpl implements RRescueModStatement {
  public RRescueModStatementImpl(final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRRescueModStatement(this);
    else super.accept(visitor);
  }

  @NotNull
  public RPsiElement getStatement() {
    RPsiElement statement = PsiTreeUtil.getChildOfType(this, RPsiElement.class);
    return statement;
  }

  public RPsiElement getRescueStatement() {
    // RRescueModStatementNavigator compares this result by identity to decide whether an element
    // is the rescue part of its parent.
    return RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 1);
  }
}
