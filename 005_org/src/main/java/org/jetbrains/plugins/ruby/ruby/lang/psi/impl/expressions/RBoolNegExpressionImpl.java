/*
 * Node for a logical negation that exposes only the negated expression.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolNegExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** !expression or not expression. */
public class RBoolNegExpressionImpl extends RPsiElementBase implements RBoolNegExpression {
  public RBoolNegExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /** The negated expression, the only Ruby child; null while it is still being typed. */
  public RPsiElement getElement() {
    // getChildOfType looks only at direct children and takes the first match, so in !(a) the
    // result is the parenthesized group, not a.
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }
}
