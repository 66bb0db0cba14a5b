/*
 * Walks up from a part of a call to the RCall that owns it, returning null when the element does
 * not fill that role in its parent.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RListOfExpressionsNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RCallNavigator {

  @Nullable
  public static RCall getByRListOfExpressions(@NotNull final RListOfExpressions list) {
    final PsiElement parent = list.getParent();
    // The parent must use this exact list as its arguments; an expression list that is some other
    // child of a call gives null.
    if (parent instanceof RCall && ((RCall)parent).getCallArguments() == list) {
      return (RCall)parent;
    }
    return null;
  }

  @Nullable
  public static RCall getByRArgument(@NotNull final PsiElement argument, final int expectedNumberOfArguments) {
    // The expected argument count is passed to RListOfExpressionsNavigator, which finds the
    // enclosing list; the owning call is then checked through getByRListOfExpressions.
    final RListOfExpressions arguments = RListOfExpressionsNavigator.getByPsiElement(argument, expectedNumberOfArguments);
    return arguments != null ? getByRListOfExpressions(arguments) : null;
  }

  @Nullable
  public static RCall getByRArgument(@NotNull final PsiElement argument) {
    final RListOfExpressions arguments = RListOfExpressionsNavigator.getByPsiElement(argument);
    return arguments != null ? getByRListOfExpressions(arguments) : null;
  }

  @Nullable
  public static RCall getByCommand(@NotNull final PsiElement command) {
    final PsiElement parent = command.getParent();
    // This is an identity check against getPsiCommand, so a child of a call that is not its
    // command gives null.
    if (parent instanceof RCall && ((RCall)parent).getPsiCommand() == command) {
      return (RCall)parent;
    }
    return null;
  }
}
