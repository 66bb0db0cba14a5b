/*
 * Maps an element back to the operator assignment it is the target of.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;

/**
 * Finds the operator assignment an element is a part of.
 */
public class RSelfAssignmentExpressionNavigator {
  /** The operator assignment whose left side element is: a in a += 1. */
  @Nullable
  public static RSelfAssignmentExpression getSelfAssignmentByLeftPart(final PsiElement element) {
    final PsiElement parent = element.getParent();
    // element must not be null. The identity check on getObject makes the value side miss: for a
    // += 1, passing 1 gives null.
    return parent instanceof RSelfAssignmentExpression && ((RSelfAssignmentExpression)parent).getObject() == element
           ? (RSelfAssignmentExpression)parent : null;
  }
}
