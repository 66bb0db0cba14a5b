/*
 * Injects the language with ID ObjectiveC into each GDBExpressionPlaceholder, so print-style
 * expressions are parsed in that language.
 */
package com.jetbrains.cidr.execution.debugger.backend.lang;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.InjectedLanguagePlaces;
import com.intellij.psi.LanguageInjector;
import com.intellij.psi.PsiLanguageInjectionHost;

import org.jetbrains.annotations.NotNull;

public class OCLanguageInjector implements LanguageInjector {
  public void getLanguagesToInject(@NotNull final PsiLanguageInjectionHost host, @NotNull final InjectedLanguagePlaces injectionPlacesRegistrar) {
    final Language language = Language.findLanguageByID("ObjectiveC");
    // Nothing is injected unless that language is registered and has a parser definition.
    if (host instanceof GDBExpressionPlaceholder &&
        language != null &&
        LanguageParserDefinitions.INSTANCE.forLanguage(language) != null) {
      // The range covers the whole host text, with no prefix or suffix.
      injectionPlacesRegistrar.addPlace(language, new TextRange(0, host.getTextLength()), null, null);
    }
  }
}
