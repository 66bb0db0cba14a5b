package com.intellij.lang;

import com.intellij.openapi.extensions.Extensions;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.lang.LanguageExtension: the extensions of one extension point whose descriptor entry
 * names a language (attribute {@code language}), looked up by language; a dialect falls back to its base language.
 */
public class LanguageExtension<T> {
  private final String myName;

  public LanguageExtension(String epName) {
    myName = epName;
  }

  public String getName() {
    return myName;
  }

  public T forLanguage(Language language) {
    List<T> all = allForLanguage(language);
    return all.isEmpty() ? null : all.get(0);
  }

  @SuppressWarnings("unchecked")
  public List<T> allForLanguage(Language language) {
    List<T> result = new ArrayList<T>();
    // Stops at the first language up the base chain that has any entry, so a dialect's own entries
    // hide its base language's.
    for (Language l = language; l != null && result.isEmpty(); l = l.getBaseLanguage()) {
      for (Extensions.Entry entry : Extensions.getEntries(myName)) {
        if (l.getID().equals(entry.attributes.get("language"))) result.add((T)entry.instance);
      }
    }
    return result;
  }
}
