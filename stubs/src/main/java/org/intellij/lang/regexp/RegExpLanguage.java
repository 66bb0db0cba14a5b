package org.intellij.lang.regexp;

import com.intellij.lang.Language;

/** Stand-in for org.intellij.lang.regexp.RegExpLanguage: the regular expression language of the host's regexp plug-in. */
public class RegExpLanguage extends Language {
  public static final RegExpLanguage INSTANCE = new RegExpLanguage();

  private RegExpLanguage() {
    super("RegExp");
  }
}
