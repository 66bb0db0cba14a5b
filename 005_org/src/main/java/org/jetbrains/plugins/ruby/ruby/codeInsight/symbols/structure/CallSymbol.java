/*
 * Symbol for a call expression that is treated as callable and backed by the RPsiElement it wraps.
 * It accepts any number of arguments, takes no code block, and offers no call type or argument
 * presentation.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class CallSymbol extends PsiElementSymbol<RPsiElement> implements CallableSymbol {
  public CallSymbol(@NotNull final String name, final Type type, @NotNull final RPsiElement psiElement) {
    super(psiElement, name, type);
  }

  @Override
  public int getMinParameterCount(final PsiElement invocationPoint) {
    return 0;
  }

  @Override
  public int getMaxParameterCount(final PsiElement invocationPoint) {
    // Returns -1, the same value RMethodSymbolImpl passes through when any declaration reports -1
    // as its maximum, rather than a real count.
    return -1;
  }

  @Override
  public boolean hasCodeBlockArgument() {
    return false;
  }

  @Nullable
  public RType getCallType(RCall call) {
    return null;
  }

  public String getArgsPresentation() {
    return null;
  }
}
