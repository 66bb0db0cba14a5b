/*
 * Assignment expression node that can carry suppressions; only the assigned object is guaranteed
 * non-null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;

public interface RAssignmentExpression extends RExpression, RubySuppressionHolder {

  @NotNull
  RPsiElement getObject();

  @Nullable RPsiElement getValue();

  /**
   * The operator type and the operator element may each be null, so check both before use.
   */
  @Nullable IElementType getOperationType();

  @Nullable PsiElement getOperation(); 
}
