/*
 * Finds the block variable list that encloses a Ruby element.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;

public class RBlockVariableNavigator {

  private RBlockVariableNavigator() {
  }

  @Nullable
  public static RBlockVariables getByRPsiElement(@NotNull RPsiElement element) {
    // Takes the nearest enclosing variable list above the element, or null when the element is not
    // inside one.
    return PsiTreeUtil.getParentOfType(element, RBlockVariables.class);
  }

}
