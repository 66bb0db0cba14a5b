/*
 * Holds a static check that tells whether an element sits directly inside a compound statement,
 * that is, stands as a statement of its own.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/** Finds the compound statement an element is a statement of. */
public class RCompoundStatementNavigator {
  private RCompoundStatementNavigator() {
  }

  /** Whether element is a statement of its own (a direct child of a compound statement). */
  public static boolean isStatement(@Nullable final PsiElement element) {
    // Null gives false. An expression nested inside a statement, such as the 1 in x = 1, gives
    // false because its parent is not the compound.
    return element != null && element.getParent() instanceof RCompoundStatement;
  }
}
