// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

/** Stand-in for com.intellij.lang.injection.MultiHostRegistrar: only what this project calls, see stubs/README.md. */
public class MultiHostRegistrar {
  /**
   * Registers nothing, unlike the platform's registrar, which creates the injected file.
   */
  public MultiHostRegistrar startInjecting(Language language) { return this; }

  public MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInsideHost) { return this; }

  public void doneInjecting() { }
}
