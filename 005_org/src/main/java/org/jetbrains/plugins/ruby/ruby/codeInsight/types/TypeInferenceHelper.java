package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;

/**
 * Types of expressions.
 */
public class TypeInferenceHelper {
  private TypeInferenceHelper() {
  }

  /** The expression's type; the empty type when nothing is known. */
  @NotNull
  public static RType getExpressionType(@NotNull final RExpression expression) {
    final RType type = expression.getType();
    return type != null ? type : REmptyType.INSTANCE;
  }

  /** For expressions with no type of their own: what they compute themselves, else the empty type. */
  @NotNull
  public static RType inferType(@NotNull final RExpression expression) {
    final RType type = expression instanceof RExpressionEx ? ((RExpressionEx)expression).computeType() : null;
    return type != null ? type : REmptyType.INSTANCE;
  }
}
