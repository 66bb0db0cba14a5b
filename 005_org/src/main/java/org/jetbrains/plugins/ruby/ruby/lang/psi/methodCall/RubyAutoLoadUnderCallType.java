package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

/**
 * Handles an autoload-under call whose arguments must be evaluated. Each argument evaluates to its
 * element text as given by RubyPsiUtil.getElementText.
 */
public class RubyAutoLoadUnderCallType extends RubyCallType {

  public RubyAutoLoadUnderCallType(@NonNls String name) {
    super(name, true);
  }

  @Override
  public boolean isNeedEvaluatedArguments() {
    return true;
  }

  @Override
  public String evaluateArgument(@NotNull RPsiElement argument) {
    return RubyPsiUtil.getElementText(argument);
  }
}
