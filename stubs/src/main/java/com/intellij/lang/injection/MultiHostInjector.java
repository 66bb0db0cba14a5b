// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.injection;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.lang.injection.MultiHostInjector: only what this project calls, see stubs/README.md. */
public interface MultiHostInjector {
  /**
   * Both methods are abstract in the platform, not defaults.
   */
  default void getLanguagesToInject(MultiHostRegistrar p0, PsiElement p1) { }
  default List<? extends java.lang.Class<? extends com.intellij.psi.PsiElement>> elementsToInjectIn() { return null; }
}
