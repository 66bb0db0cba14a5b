/*
 * Represents a case statement in the tree. It exposes the case expression, the when branches and
 * the else branch, all read from direct children. The subject expression is found by position: it
 * must come before the first when or else child.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** case expression when ... else ... end. */
public class RCaseStatementImpl extends RPsiElementBase implements RCaseStatement {
  public RCaseStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRCaseStatement; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRCaseStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /** The expression after case; null for a case without one. */
  @Nullable
  public RPsiElement getExpression() {
    // Scans direct children in source order. Keywords are not Ruby elements and are skipped.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      // Reaching a branch first means the case has no subject. For example, "case when a > 1 ..."
      // returns null, while "case x when 1 ..." returns x.
      if (child instanceof RWhenCase || child instanceof RElseBlock) {
        return null;
      }
      if (child instanceof RPsiElement) {
        return (RPsiElement)child;
      }
    }
    return null;
  }

  public List<RWhenCase> getCases() {
    // Every when branch, in source order, collected by RubyPsiUtil.getChildrenByFilter.
    return RubyPsiUtil.getChildrenByFilter(this, RWhenCase.class);
  }

  public RElseBlock getElseCase() {
    // The first direct else child, or null when there is no else.
    return PsiTreeUtil.getChildOfType(this, RElseBlock.class);
  }
}
