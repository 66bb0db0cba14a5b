/*
 * Static helpers that turn expressions and method calls into types, never returning null: the
 * empty type stands for nothing known. inferCallType resolves a call's command and, when that is a
 * method, asks inferTypeOfMethodCall, which takes the doc-comment type or else the last
 * statement's type. A per-thread set of methods being inferred stops a method whose result leads
 * back to itself from recursing without end.
 */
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
    // RExpression.getType may give null; callers here always get a type.
    return type != null ? type : REmptyType.INSTANCE;
  }

  /**
   * For expressions with no type of their own: what they compute themselves, cached and guarded against recursion as
   * TypeInferenceContext does for the typed expressions; else the empty type.
   */
  @NotNull
  public static RType inferType(@NotNull final RExpression expression) {
    // Expressions that are not RExpressionEx, or a null answer from the context, end as the empty
    // type.
    final RType type = expression instanceof RExpressionEx ? TypeInferenceContext.getCachedOrComputeType((RExpressionEx)expression) : null;
    return type != null ? type : REmptyType.INSTANCE;
  }

  /** The methods whose calls are being inferred on this thread: a method that calls itself gives no type for that call. */
  private static final ThreadLocal<java.util.Set<org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod>> INFERRING =
    new ThreadLocal<java.util.Set<org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod>>() {
      @Override
      protected java.util.Set<org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod> initialValue() {
        // Each thread gets its own empty set, so inference on one thread never sees another
        // thread's entries.
        return new java.util.HashSet<org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod>();
      }
    };

  /**
   * The type a call of method gives: the type its doc comment declares, else the type of its last statement (Ruby
   * returns the value of the last statement); the empty type when nothing is known. calls are the calls being typed.
   */
  @NotNull
  public static RType inferTypeOfMethodCall(@NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod method,
                                            @NotNull final java.util.List<? extends org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall> calls) {
    // The declared type is checked before the guard, so a method already being inferred still
    // gives its declared type.
    final RType declared = method.getReturnTypeFromComment();
    if (declared != null) return declared;
    final java.util.Set<org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod> inferring = INFERRING.get();
    // add returns false when method is already being inferred on this thread. Example: in def f;
    // f; end, if typing the last statement leads back to f, that inner call gives the empty type.
    if (!inferring.add(method)) return REmptyType.INSTANCE;
    try {
      final java.util.List<org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement> statements = method.getStatements();
      // A null or empty body leaves last null and so gives the empty type.
      final Object last = statements == null || statements.isEmpty() ? null : statements.get(statements.size() - 1);
      return last instanceof RExpression ? getExpressionType((RExpression)last) : REmptyType.INSTANCE;
    }
    finally {
      // Removal in finally means an exception can't leave the method marked and cut off later
      // inferences of it.
      inferring.remove(method);
    }
  }

  /**
   * The type call gives: that of the method its command resolves to; else a qualified command's own type, as it has
   * without arguments (X.new); else the empty type.
   */
  @NotNull
  public static RType inferCallType(@NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall call,
                                    @NotNull final java.util.List<? extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement> arguments) {
    final com.intellij.psi.PsiElement command = call.getPsiCommand();
    final com.intellij.psi.PsiReference reference = command != null ? command.getReference() : null;
    // Any null along command, reference or target skips the method case.
    final com.intellij.psi.PsiElement target = reference != null ? reference.resolve() : null;
    if (target instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod) {
      return inferTypeOfMethodCall((org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod)target,
                                   java.util.Collections.singletonList(call));
    }
    return command instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference
           ? getExpressionType((RExpression)command) : REmptyType.INSTANCE;
  }
}
