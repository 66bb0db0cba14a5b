/*
 * Declares one shared language object for Ruby 1.9 regular expressions, registered as a dialect
 * whose base language is the plain regexp language.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp;

import com.intellij.lang.Language;

import org.intellij.lang.regexp.RegExpLanguage;

/** The regexp dialect of Ruby 1.9 (named groups and the like), a kind of the plain regexp language. */
public class Ruby19RegexpLanguage extends Language {
  /**
   * The single instance; the constructor is private, so every user refers to this object.
   */
  public static final Ruby19RegexpLanguage INSTANCE = new Ruby19RegexpLanguage();

  private Ruby19RegexpLanguage() {
    // The base language comes first, then the language ID string.
    super(RegExpLanguage.INSTANCE, "Ruby19RegExp");
  }
}
