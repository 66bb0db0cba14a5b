// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.refactoring.rename.RenameInputValidator: only what this project calls, see stubs/README.md. */
public interface RenameInputValidator {
  default ElementPattern<? extends com.intellij.psi.PsiElement> getPattern() { return null; }
  /**
   * Defaults to false in this stub, so an implementation that does not override it rejects all
   * input. IntelliJ's interface leaves it abstract.
   */
  default boolean isInputValid(String p0, PsiElement p1, ProcessingContext p2) { return false; }
}
