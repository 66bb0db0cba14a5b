// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename;

import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.SuggestedNameInfo;
import java.util.Set;

/** Stand-in for com.intellij.refactoring.rename.NameSuggestionProvider: only what this project calls, see stubs/README.md. */
public interface NameSuggestionProvider {
  /**
   * Defaults to null in this stub and adds no names to the set, whereas IntelliJ's interface
   * leaves this abstract.
   */
  default SuggestedNameInfo getSuggestedNames(PsiElement p0, PsiElement p1, Set<String> p2) { return null; }
}
