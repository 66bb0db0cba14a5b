/*
 * Node for a parenthesized expression that exposes only the inner expression.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** An expression in parentheses; the parser builds it as GROUPED_EXPRESSION. */
public class RGroupedExpressionImpl extends RPsiElementBase implements RGroupedExpression {
  public RGroupedExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Nullable
  public RPsiElement getExpression() {
    // This is index 0 among the Ruby children: for (a) that is a, and for () there is none, so the
    // result is null.
    return RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 0);
  }
}
