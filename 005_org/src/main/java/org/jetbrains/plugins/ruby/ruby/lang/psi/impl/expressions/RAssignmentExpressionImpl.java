/*
 * Reads an assignment as an ordered row of children. The first Ruby child is the assigned object,
 * and the last one is the value. The operator is the non-blank leaf between them, and its element
 * type tells plain assignment from compound forms. Ruby-aware visitors get a dedicated callback.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** object = value (Assignment expression node): the assigned object is the first Ruby child, the value the last. */
public class RAssignmentExpressionImpl extends RPsiElementBase implements RAssignmentExpression {
  public RAssignmentExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Only a Ruby-aware visitor gets visitRAssignmentExpression; others take the generic element
   * handling.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRAssignmentExpression(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  public RPsiElement getObject() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    // The object is required, so an assignment with no Ruby child fails the assertion when
    // assertions are enabled. With them disabled, get(0) throws on the empty list instead.
    assert !parts.isEmpty() : "assignment without an object: " + getText();
    return parts.get(0);
  }

  @Nullable
  public RPsiElement getValue() {
    final List<RPsiElement> parts = RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
    // With only one Ruby child there is no value and the result is null. For a += 1 the parts are
    // [a, 1], and the value is 1.
    return parts.size() > 1 ? parts.get(parts.size() - 1) : null;
  }

  /** The operator token between the object and the value (=, +=, ||= ...). */
  @Nullable
  public PsiElement getOperation() {
    boolean afterObject = false;
    // The scan tracks whether the object has been passed. Only leaves after it are candidates, and
    // the search stops at the value.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        // A second Ruby child means the value was reached with no operator leaf before it, so null
        // is returned.
        if (afterObject) return null;
        afterObject = true;
      }
      else if (afterObject && child.getNode() != null && child.getNode().getFirstChildNode() == null && child.getText().trim().length() > 0) {
        return child;
      }
    }
    return null;
  }

  @Nullable
  public IElementType getOperationType() {
    final PsiElement operation = getOperation();
    // The element type of the operator token is returned, or null when no operator was found or it
    // has no node.
    return operation != null && operation.getNode() != null ? operation.getNode().getElementType() : null;
  }
}
