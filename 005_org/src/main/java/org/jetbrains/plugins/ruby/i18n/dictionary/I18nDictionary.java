package org.jetbrains.plugins.ruby.i18n.dictionary;

import com.intellij.psi.PsiDirectory;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;

/** The translation keys of a module: which locales define which keys, and the locale entries (files) of each locale. */
public interface I18nDictionary {
  @NotNull
  Collection<String> getAllLocales();

  @NotNull
  Collection<String> getAllKeys();

  @NotNull
  Collection<LocaleEntry> getAllLocaleEntries();

  /** The locales that define the key; empty if none does. */
  @NotNull
  Set<String> getLocalesByKey(String key);

  /** Every entry of each locale that defines the key. */
  @NotNull
  Collection<LocaleEntry> getLocaleEntriesByKey(String key);

  @NotNull
  Collection<LocaleEntry> getLocaleEntriesByLocale(String locName);

  /** The folders the locale files were collected from. */
  Collection<PsiDirectory> getLocalesFolder();
}
