/*
 * Static helpers that climb from a part of a block call up to that block call, returning null when
 * the element is not in the expected position.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;

public class RBlockCallNavigator {

  private RBlockCallNavigator() {
  }

  @Nullable
  public static RBlockCall getByCall(@NotNull RPsiElement call) {
    final PsiElement parent = call.getParent();
    // The identity check accepts only the call part of the parent, so the block child or an
    // element nested deeper gives null.
    if (parent instanceof RBlockCall && ((RBlockCall) parent).getCall() == call) {
      return (RBlockCall) parent;
    }
    return null;
  }

  @Nullable
  public static RBlockCall getByBlockVaraibles(@NotNull RBlockVariables variables) {
    final PsiElement parent = variables.getParent();

    // The variable list must sit directly in a code block, and that block's own lookup supplies
    // the block call, which may itself be null.
    if (parent instanceof RCodeBlock) {
      return ((RCodeBlock) parent).getBlockCall();
    }
    return null;
  }
}
