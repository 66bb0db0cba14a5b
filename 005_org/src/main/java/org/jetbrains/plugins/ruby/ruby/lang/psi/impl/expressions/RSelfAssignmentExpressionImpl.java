/*
 * Operator-assignment node: everything except visitor dispatch comes from
 * RAssignmentExpressionImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** object op= value (Self assignment expression node): x += 1, x ||= y. */
public class RSelfAssignmentExpressionImpl extends RAssignmentExpressionImpl implements RSelfAssignmentExpression {
  public RSelfAssignmentExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Checked here so Ruby visitors get visitRSelfAssignmentExpression rather than the
    // superclass's dispatch; other visitors go to the superclass's accept.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRSelfAssignmentExpression(this);
    }
    else {
      super.accept(visitor);
    }
  }
}
