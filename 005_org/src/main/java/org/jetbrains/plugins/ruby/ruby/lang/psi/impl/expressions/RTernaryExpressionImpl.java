/*
 * Ternary node built on the conditional-statement base, which supplies the condition. The two
 * branches are picked by their position among the Ruby children.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RConditionalStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** condition ? trueCommand : falseCommand; the condition is wrapped in a Condition node. */
public class RTernaryExpressionImpl extends RConditionalStatementImpl implements RTernaryExpression {
  public RTernaryExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Ruby visitors get visitRTernaryExpression; others go to the conditional statement's accept.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRTernaryExpression(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public RCondition getCondition() {
    return super.getCondition();
  }

  /** The Ruby child after the condition. */
  public RPsiElement getTrueCommand() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    // The wrapped condition is Ruby child 0, so for c ? x : y the list is [condition, x, y] and
    // index 1 is x. With only the condition present, the result is null.
    return parts.size() > 1 ? parts.get(1) : null;
  }

  /** The Ruby child after the true command; null while it is still being typed. */
  public RPsiElement getFalseCommand() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    // Index 2 needs all three parts: while c ? x is being typed the list has two entries and the
    // result is null.
    return parts.size() > 2 ? parts.get(2) : null;
  }
}
