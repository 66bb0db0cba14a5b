/*
 * Represents one when branch of a case statement. It exposes the values it matches and the
 * statements it runs, each taken from a direct child of a fixed type. The class also implements
 * RubySuppressionHolder.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** when values then ...: a branch of a case statement. */
public class RWhenCaseImpl extends RPsiElementBase implements RWhenCase, RubySuppressionHolder {
  public RWhenCaseImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Ruby visitors get visitRWhenCase; other visitors fall back to the superclass.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRWhenCase(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /** The values after when. */
  public RListOfExpressions getCaseExpression() {
    // Only a direct RListOfExpressions child counts. When no such child is present, the result is
    // null.
    return PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
  }

  /** The statements of the branch. */
  public RPsiElement getCaseBody() {
    // The result is declared as RPsiElement but is always the first direct RCompoundStatement
    // child, or null for a branch with no statements.
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
