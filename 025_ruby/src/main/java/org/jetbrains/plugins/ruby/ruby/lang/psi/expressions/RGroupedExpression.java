package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** An expression in parentheses: (expression). */
public interface RGroupedExpression extends RPsiElement {
  /** The element inside the parentheses (an expression or a compound statement), or null for (). */
  @Nullable
  RPsiElement getExpression();
}
