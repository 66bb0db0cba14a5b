/*
 * Finds the rescue-modifier statement whose rescue part is the given element. It checks only the
 * direct parent and compares by identity. If the element is that parent's main statement, or a
 * deeper descendant, the result is null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;

public class RRescueModStatementNavigator {
  
  @Nullable
  public static RRescueModStatement getRRescueModStatementByRescueBlock(PsiElement element) {
    PsiElement parent = element.getParent();
    if (parent instanceof RRescueModStatement) {
      final RRescueModStatement statement = (RRescueModStatement) parent;
      if (statement.getRescueStatement() == element) {
        return statement;
      }
    }
    return null;
  }
}
