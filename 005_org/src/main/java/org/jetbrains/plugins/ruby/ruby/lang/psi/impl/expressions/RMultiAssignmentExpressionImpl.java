/*
 * Node for a parallel assignment that exposes its left side.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RMultiAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** a, b = 1, 2: the left side (Mlhs) is the first Ruby child. */
public class RMultiAssignmentExpressionImpl extends RPsiElementBase implements RMultiAssignmentExpression {
  public RMultiAssignmentExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public RPsiElement getObject() {
    // Returns the first direct Ruby child, taken as the left-hand list; the result is null when
    // the node has no Ruby child.
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }
}
