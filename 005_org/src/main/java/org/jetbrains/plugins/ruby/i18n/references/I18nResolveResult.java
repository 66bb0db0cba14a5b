/*
 * Resolve result that pairs the element a translation key resolved to with the locale entry it was
 * found in, so callers can tell which locale each target came from.
 */
package org.jetbrains.plugins.ruby.i18n.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;

public class I18nResolveResult extends PsiElementResolveResult {
  private final LocaleEntry localeEntry;

  public I18nResolveResult(@NotNull PsiElement element, LocaleEntry localeEntry) {
    super(element);
    this.localeEntry = localeEntry;
  }

  public LocaleEntry getLocaleEntry() {
    return localeEntry;
  }
}
