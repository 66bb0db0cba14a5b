/*
 * Maps an element back to the plain assignment it is the target of. It checks both that the parent
 * is an assignment and that the parent's object is this very element.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;

/**
 * Finds the assignment an element is a part of.
 */
public class RAssignmentExpressionNavigator {
  /** The assignment whose left side (the assigned object) element is: a in a = 1. */
  @Nullable
  public static RAssignmentExpression getAssignmentByLeftPart(final PsiElement element) {
    final PsiElement parent = element.getParent();
    // The identity check makes the value side miss: for a = 1, passing 1 gives null. element must
    // not be null, since getParent is called on it directly.
    return parent instanceof RAssignmentExpression && ((RAssignmentExpression)parent).getObject() == element
           ? (RAssignmentExpression)parent : null;
  }
}
