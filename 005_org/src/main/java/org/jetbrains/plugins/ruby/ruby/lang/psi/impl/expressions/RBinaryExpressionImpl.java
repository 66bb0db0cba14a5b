/*
 * Generic binary-expression node: the operands are read from the Ruby children on every call, and
 * the operator is the first non-blank leaf after the first Ruby child. The boolean, matching,
 * arithmetic and range subclasses inherit all of this, including the visitor dispatch.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** left op right: the operands are the first and last Ruby children, the operation the token between them. */
public class RBinaryExpressionImpl extends RPsiElementBase implements RBinaryExpression {
  public RBinaryExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Ruby visitors get the specific visitRBinaryExpression call; any other visitor goes through the
   * base element's accept.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRBinaryExpression(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  public RPsiElement getLeftOperand() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    assert !parts.isEmpty() : "binary expression without operands: " + getText();
    return parts.get(0);
  }

  @Nullable
  public RPsiElement getRightOperand() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    // This takes the last Ruby child, not the second. With a single child, as while a + is being
    // typed, the result is null, so the left operand is never returned as the right one.
    return parts.size() > 1 ? parts.get(parts.size() - 1) : null;
  }

  /** The type of the operator token after the left operand. */
  @NotNull
  public IElementType getOperationType() {
    // afterLeft turns true at the first Ruby child and stays true, so leaves before the left
    // operand are ignored. For a + b the children are a, whitespace, +, whitespace, b: the
    // whitespace is skipped as blank and the type of + is returned.
    boolean afterLeft = false;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        afterLeft = true;
      }
      else if (afterLeft && child.getNode() != null && child.getNode().getFirstChildNode() == null && child.getText().trim().length() > 0) {
        return child.getNode().getElementType();
      }
    }
    // When no operator leaf is found, the node's own element type is returned, which keeps the
    // result non-null.
    return getNode().getElementType();
  }
}
